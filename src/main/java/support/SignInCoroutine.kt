package support

import a3.DebugUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import requests.PhoneNumberWithCode
import java.util.UUID
import userx.Preconditions as Endpoints

class SignInCoroutine(
    private val phone: String, private val code: String, private val onSuccess: (String, String, String) -> Unit
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The identifier is created once and reused, so every login from this install sends the
        // same value.
        var uuidPreference =
            Endpoints.getPreferences()?.getString("signInIdentifier", "") ?: ""
        if ("" == uuidPreference) {
            uuidPreference = UUID.randomUUID().toString()
            Endpoints.getPreferences()?.edit()?.putString("signInIdentifier", uuidPreference)
                ?.apply()
        }
        // Throws NumberFormatException for a non-numeric code before any request is made.
        code.toInt()
        val response = SupportRepository.loginApi.loginByCode(PhoneNumberWithCode(phone, code))
        DebugUtils.log(response)
        // Success is reported on the main thread with the phone, code and stored identifier.
        GlobalScope.launch(Dispatchers.Main) {
            onSuccess.invoke(phone, code, uuidPreference)
        }
    }
}
