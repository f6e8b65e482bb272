// Stand-in for Navigation's AnimBuilder (navOptions DSL, not in the Navigation 2.3.5 on the classpath) under its
// obfuscated name app.flow.d_2: a/b/c/d are the enter, exit, pop-enter and pop-exit animations (-1 = none).
package app.flow

class d_2 {
    @JvmField var a = -1
    @JvmField var b = -1
    @JvmField var c = -1
    @JvmField var d = -1
}
