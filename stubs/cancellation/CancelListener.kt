// Stand-in for a library cancel listener (not identified) under the name app.multi.DataHolder implements.
package cancellation

interface CancelListener {
    fun cancelTask()
}
