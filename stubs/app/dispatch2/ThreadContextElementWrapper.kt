// Stand-in for WorkManager's WorkerWrapper (its result future is package-private there) under the name
// app.dispatch2.SwitchTask uses: resultFuture is the worker's result, whose cancellation is passed on.
package app.dispatch2

import futures.FutureState

class ThreadContextElementWrapper(@JvmField val resultFuture: FutureState)
