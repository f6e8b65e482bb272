// Stand-in for the file registry of AndroidX DataStore's SingleProcessDataStore (DataStore is not in this build)
// under its obfuscated name app.dispatch.l0_2, as app.dispatch.DispatchFunction's kind 0 uses it: a produces the
// store's file; j holds the paths of the active stores and k guards it.
package app.dispatch

import java.io.File

class l0_2(@JvmField val a: () -> File) {
    companion object {
        @JvmField
        val j: MutableSet<String> = LinkedHashSet()

        @JvmField
        val k = Any()
    }
}
