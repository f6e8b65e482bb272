/*
 * Coroutine block that fetches and stores the support WhatsApp number.
 */
package support

import kotlinx.coroutines.CoroutineScope

class PhoneNumberCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SupportRepository.fetchPhoneNumber()
    }
}
