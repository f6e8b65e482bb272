/*
 * Coroutine block that hands the code held in a shared IntRef to the owning handler's onError
 * callback.
 */
package support

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class ErrorNotifier(private val parent: RequestWithErrorHandler, private val errorCode: Ref.IntRef) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        parent.onError.invoke(errorCode.element)
    }
}
