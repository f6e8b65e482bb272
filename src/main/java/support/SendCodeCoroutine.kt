/*
 * Suspend block that requests a validation code for the phone, then runs the callback on the main
 * thread.
 */
package support

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import requests.GetCodeRequest

class SendCodeCoroutine(private val phone: String, private val destinations: Array<Int?>, private val callback: () -> Unit) :
    suspend () -> Unit {
    override suspend fun invoke() {
        val firstOrNull = destinations.firstOrNull()
        firstOrNull?.toInt()
        SupportRepository.loginApi.requestValidationCode(GetCodeRequest(phone))
        // Reached only when the request did not throw.
        GlobalScope.launch(Dispatchers.Main) {
            callback()
        }
    }
}
