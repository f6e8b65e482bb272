// Stand-in for kotlinx-coroutines-android's internal HandlerContext constructor, under the name
// app.util.mainhandler.HandlerFactory calls: the main dispatcher over the given handler, built by the real
// library's public asCoroutineDispatcher.
package app.util.mainhandler

import android.os.Handler
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

@Suppress("FunctionName")
fun ThreadContextElementWrapper(handler: Handler): HandlerDispatcher = handler.asCoroutineDispatcher()
