/*
 * Coroutine block that fetches and stores the support Viber chat name.
 */
package support

import kotlinx.coroutines.CoroutineScope

class ChatNameCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SupportRepository.fetchChatName()
    }
}
