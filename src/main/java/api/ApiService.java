/*
 * Declares the calculators backend's Retrofit endpoints as RxJava 3 types: reads return Single and
 * result-less writes return Completable, so nothing is sent until a caller subscribes. Paths are
 * relative and resolve against the client's base URL.
 */
package api;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import java.util.List;
import java.util.Map;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import ru.ixviza.drhelp.data.entity.CalculatorHasUpdatesEntity;
import ru.ixviza.drhelp.data.entity.FavoritesRequest;
import ru.ixviza.drhelp.data.entity.ProfileEntity;
import ru.ixviza.drhelp.data.entity.ReportErrorRequest;
import ru.ixviza.drhelp.data.entity.calculator.CalculatorEntity;
import ru.ixviza.drhelp.presentation.welcome.Calculator;

/**
 * The calculators backend: profile, favourites, error reports, the catalog archive and its
 * update check, and push token registration.
 */
public interface ApiService {

    @GET("api/v1/profile")
    Single<ProfileEntity> getProfile();

    @POST("api/v1/favorites")
    Completable addToFavorites(@Body FavoritesRequest request);

    @HTTP(method = "DELETE", path = "api/v1/favorites", hasBody = true)
    Completable removeFromFavorites(@Body FavoritesRequest request);

    @POST("api/v1/reports")
    Completable sendReport(@Body ReportErrorRequest request);

    @GET("api/v1/calculators/updates")
    Single<CalculatorHasUpdatesEntity> checkUpdates(@Query("sourceId") long sourceId);

    @Streaming
    @GET("api/v1/calculators/archive")
    Single<Response<ResponseBody>> downloadCalculators();

    /**
     * sourceDate is sent as a query parameter, e.g. api/v1/calculators?sourceDate=5 for 5.
     */
    @GET("api/v1/calculators")
    Single<List<CalculatorEntity>> fetchCalculators(@Query("sourceDate") long sourceDate);

    @GET("api/v1/calculators/external/{externalId}")
    Single<Calculator> getCalculatorByExternalId(@Path("externalId") String externalId);

    @POST("api/v1/push-tokens")
    Completable registerToken(@Body Map<String, Object> body);
}
