package support

import app.auth.SignInHost
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import userx.Preconditions as Endpoints
import java.util.concurrent.TimeUnit

/**
 * Holds the Retrofit services for the login and statistics back ends
 * and the requests made through them.
 */
object SupportRepository {

    /**
     * Making API calls utilizing Retrofit2 library in asynchronous state
     */
    val loginApi: LoginApi
    val statisticsApi: StatisticsApi
    val gson = Gson()

    init {
        val clientBuilder = OkHttpClient.Builder()

        // Login requests allow up to 60 seconds to connect and to read.
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS)
        clientBuilder.readTimeout(60, TimeUnit.SECONDS)

        // The login client adds RequestInterceptor(1); the statistics client uses
        // RequestInterceptor(0) with default timeouts.
        clientBuilder.addInterceptor(RequestInterceptor(1))
        val loginClient = clientBuilder.build()
        val loginRetrofitBuilder = Retrofit.Builder()

        loginRetrofitBuilder.baseUrl(SignInHost.baseUrl(Endpoints.authUrl))
        loginRetrofitBuilder.client(loginClient)
        val loginGson = Gson()
        loginRetrofitBuilder.addConverterFactory(GsonConverterFactory.create(loginGson))
        loginApi = loginRetrofitBuilder.build().create(LoginApi::class.java)
        val statisticsClientBuilder = OkHttpClient.Builder()
        statisticsClientBuilder.addInterceptor(RequestInterceptor(0))
        val statisticsClient = statisticsClientBuilder.build()
        val statisticsRetrofitBuilder = Retrofit.Builder()
        statisticsRetrofitBuilder.baseUrl(SignInHost.baseUrl(Endpoints.apiUrl))
        statisticsRetrofitBuilder.client(statisticsClient)
        // The scalars converter is added first so String responses are returned as raw text rather
        // than parsed as JSON.
        statisticsRetrofitBuilder.addConverterFactory(ScalarsConverterFactory.create())
        val statisticsGson = Gson()
        statisticsRetrofitBuilder.addConverterFactory(GsonConverterFactory.create(statisticsGson))
        statisticsApi = statisticsRetrofitBuilder.build().create(StatisticsApi::class.java)
    }


    /**
     * Requests a validation code for [phone] on the IO dispatcher.
     * @param onError invoked on the main thread with an error code if the request fails
     */
    fun sendCode(phone: String, destinations: Array<Int?>, onSent: () -> Unit, onError: (Int) -> Unit) {
        // Runs on the IO dispatcher; failures are caught and reported through onError
        // instead of crashing the coroutine.
        GlobalScope.launch(Dispatchers.IO, block = RequestWithErrorHandler(SendCodeCoroutine(phone, destinations, onSent), onError))
    }

    /**
     * Stores the support WhatsApp number; retries every 30 seconds on failure.
     */
    suspend fun fetchPhoneNumber() {
        // Any failure, including a network error, leads to a retry; there is no retry limit.
        try {
            val phoneNumber = statisticsApi.getWhatsappNumber()

            // If preferences are unavailable the fetched value is silently dropped.
            Endpoints.getPreferences()?.edit()?.let { preferences ->
                preferences.putString("supportPhoneNumber", phoneNumber)
                preferences.apply()
            }
        } catch (exception: Exception) {
            delay(30_000)
            // Retry is by recursion after the delay, so a long run of failures deepens the call
            // chain; cancellation stops it at the delay.
            fetchPhoneNumber()
        }
    }

    /**
     * Stores the support Viber chat name; retries every 30 seconds on failure.
     */
    suspend fun fetchChatName() {
        try {
            val chatId = statisticsApi.getViberChatName()

            Endpoints.getPreferences()?.edit()?.let { preferences ->
                preferences.putString("supportChatName", chatId)
                preferences.apply()
            }
        } catch (exception: Exception) {
            delay(30_000)
            // Same unbounded retry as fetchPhoneNumber, one attempt every 30 seconds.
            fetchChatName()
        }
    }

    /** The login service, as the splash screen reaches it (building it sets up both clients). */
    val defaultLoginApi: LoginApi
        get() = loginApi
}
