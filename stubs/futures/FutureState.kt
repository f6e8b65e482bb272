// Stand-in for the state holder of WorkManager's AbstractFuture (its value field is package-private there).
package futures

class FutureState {
    @JvmField
    @Volatile
    var value: Any? = null
}
