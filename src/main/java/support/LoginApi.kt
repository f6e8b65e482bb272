package support

import requests.GetCodeRequest
import requests.PhoneNumberWithCode
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface LoginApi {
    /**
     * Both calls send JSON bodies produced by the Gson converter configured for this service.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v2/multidoc/access/validation-code")
    suspend fun requestValidationCode(@Body getCodeRequest: GetCodeRequest)

    @Headers("Content-Type: application/json")
    @POST("/api/v2/multidoc/auth/login-by-code")
    suspend fun loginByCode(@Body phoneNumberWithCode: PhoneNumberWithCode)
}
