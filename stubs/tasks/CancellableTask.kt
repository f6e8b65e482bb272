// Stand-in for a library cancellable task (not identified) that app.multi.DataHolder's CancelListener role cancels.
package tasks

interface CancellableTask {
    fun cancel()
}
