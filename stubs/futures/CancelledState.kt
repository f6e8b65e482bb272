// Stand-in for the cancelled state of WorkManager's AbstractFuture (package-private there).
package futures

class CancelledState(@JvmField val interrupted: Boolean)
