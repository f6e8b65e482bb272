package ads;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;
import ru.ixviza.drhelp.data.entity.advert.AdvertEntity;

/**
 * An ads backend (one per profile source): the advert of one type for one profile.
 */
public interface AdsApi {

    /**
     * The path is relative, so it resolves against each source's base URL.
     */
    @GET("api/v1/adverts")
    Single<AdvertEntity> loadAds(@Query("profileId") String profileId, @Query("adsType") int adsType);
}
