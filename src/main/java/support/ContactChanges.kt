package support

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import requests.EmailRequest
import requests.EmailWithCode
import requests.GetCodeRequest
import requests.PhoneNumberWithCode

/**
 * The login module's requests to change the user's phone or e-mail: a code is sent to the new
 * phone or address, and the change is made with it. Success and failure are told on the main thread.
 */
object ContactChanges {
    /**
     * This request's errors are dropped, because its error callback does nothing.
     */
    fun sendChangePhoneSms(phone: String, onSent: () -> Unit) =
        run({ SupportRepository.loginApi.requestChangePhoneCode(GetCodeRequest(phone)) }, onSent, {})

    fun confirmChangePhone(phone: String, code: String, onChanged: () -> Unit, onError: (Int) -> Unit) =
        run({ SupportRepository.loginApi.changePhone(PhoneNumberWithCode(phone, code)) }, onChanged, onError)

    fun sendChangeEmailCode(email: String, onSent: () -> Unit, onError: (Int) -> Unit) =
        run({ SupportRepository.loginApi.requestChangeEmailCode(EmailRequest(email)) }, onSent, onError)

    fun confirmChangeEmail(email: String, code: String, onChanged: () -> Unit, onError: (Int) -> Unit) =
        run({ SupportRepository.loginApi.changeEmail(EmailWithCode(email, code)) }, onChanged, onError)

    private fun run(request: suspend () -> Unit, onDone: () -> Unit, onError: (Int) -> Unit) {
        // GlobalScope is tied to no screen, so the request is not cancelled when the screen
        // closes, and callbacks may run after it is gone.
        GlobalScope.launch(Dispatchers.IO, block = RequestWithErrorHandler({
            request()
            // onDone is posted only after the request returns without throwing. Failures go to
            // RequestWithErrorHandler instead.
            GlobalScope.launch(Dispatchers.Main) { onDone() }
        }, onError))
    }
}
