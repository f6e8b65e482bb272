package support

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class ProgressNotifier(private val parent: RequestWithErrorHandler, private val result: Ref.IntRef) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Delivers the error code captured when the request failed to the handler's callback.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        parent.onError.invoke(result.element)
    }
}
