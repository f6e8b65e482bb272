/*
 * Retrofit interface for the login back end: each suspend call posts a JSON body to one path and
 * returns nothing, so failure shows only as a thrown exception, such as HttpException for an error
 * status. Three calls send a code request (GetCodeRequest or EmailRequest), three send a value
 * together with a code. SupportRepository builds the instance with a Gson converter.
 */
package support

import requests.EmailRequest
import requests.EmailWithCode
import requests.GetCodeRequest
import requests.PhoneNumberWithCode
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface LoginApi {
    @Headers("Content-Type: application/json")
    @POST("/api/v2/multidoc/access/validation-code")
    suspend fun requestValidationCode(@Body getCodeRequest: GetCodeRequest)

    @Headers("Content-Type: application/json")
    @POST("/api/v2/multidoc/auth/login-by-code")
    suspend fun loginByCode(@Body phoneNumberWithCode: PhoneNumberWithCode)

    @Headers("Content-Type: application/json")
    @POST("/api/v2/multidoc/access/change-phone-code")
    suspend fun requestChangePhoneCode(@Body getCodeRequest: GetCodeRequest)

    @Headers("Content-Type: application/json")
    @POST("/api/v2/multidoc/access/change-phone")
    suspend fun changePhone(@Body phoneNumberWithCode: PhoneNumberWithCode)

    @Headers("Content-Type: application/json")
    @POST("/api/v2/multidoc/access/change-email-code")
    suspend fun requestChangeEmailCode(@Body emailRequest: EmailRequest)

    @Headers("Content-Type: application/json")
    @POST("/api/v2/multidoc/access/change-email")
    suspend fun changeEmail(@Body emailWithCode: EmailWithCode)

    /**
     * The getter returns the ContactChanges object itself on every access.
     */
    companion object {
        /** The phone and e-mail change requests. */
        val repository: ContactChanges
            get() = ContactChanges
    }
}
