// Stand-in for Navigation's PopUpToBuilder (navOptions DSL, not in the Navigation 2.3.5 on the classpath) under its
// obfuscated name app.flow.a1_2: a is inclusive, b is saveState.
package app.flow

class a1_2 {
    @JvmField var a = false
    @JvmField var b = false
}
