// Stand-in for Navigation's NavOptionsBuilder (navOptions DSL, not in the Navigation 2.3.5 on the classpath) under
// its obfuscated name app.flow.m0_2: a holds the animations, b is launchSingleTop, c the pop-up-to destination id and d
// its inclusive flag; build() hands them to the real NavOptions.Builder (2.3.5 has no saveState, so that flag is not passed on).
package app.flow

import androidx.navigation.NavOptions

class m0_2 {
    @JvmField val a = d_2()
    @JvmField var b = false
    @JvmField var c = -1
    @JvmField var d = false

    fun build(): NavOptions = NavOptions.Builder()
        .setLaunchSingleTop(b)
        .setEnterAnim(a.a)
        .setExitAnim(a.b)
        .setPopEnterAnim(a.c)
        .setPopExitAnim(a.d)
        .setPopUpTo(c, d)
        .build()
}
