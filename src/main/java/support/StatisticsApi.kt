/*
 * Retrofit interface for two GET endpoints, each returning the response body as a String.
 */
package support

import retrofit2.http.GET

interface StatisticsApi {
    @GET("/api/v1/mobile/statistics/viber-chatname")
    suspend fun getViberChatName(): String

    @GET("/api/v1/mobile/statistics/whatsapp-number")
    suspend fun getWhatsappNumber(): String
}
