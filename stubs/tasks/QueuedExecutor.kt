// Stand-in for Room's TransactionExecutor (package-private in Room): runs queued commands one after another.
package tasks

abstract class QueuedExecutor {
    abstract fun scheduleNext()
}
