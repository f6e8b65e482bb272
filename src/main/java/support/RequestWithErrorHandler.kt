/*
 * Coroutine block that runs a suspend request and, on any Exception, has ErrorNotifier call
 * onError on the main thread.
 */
package support

import a3.DebugUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException
import kotlin.jvm.internal.Ref

/**
 * Runs [block]; if it fails, reports an error code to [onError] on the main thread.
 */
class RequestWithErrorHandler(private val block: suspend () -> Unit, val onError: (Int) -> Unit) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            block()
        } catch (e: Exception) {
            val errorCode = Ref.IntRef()
            errorCode.element = -1
            if (e is HttpException) {
                // For an HTTP error the body is read, with an empty string if absent, and logged
                // as JSON; logging failures are ignored.
                val responseBody = e.response()?.errorBody()?.string() ?: ""

                try {
                    DebugUtils.log(SupportRepository.gson.toJson(responseBody))
                    errorCode.element = -1
                } catch (ignored: Exception) {
                }
            }
            // Launched in the caller's scope on the main dispatcher, so onError runs on the main
            // thread.
            scope.launch(Dispatchers.Main, block = ErrorNotifier(this@RequestWithErrorHandler, errorCode))
        }
    }

}
