package app.auth;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import ru.ixviza.drhelp.data.entity.refreshtoken.RefreshToken;
import ru.ixviza.drhelp.data.entity.refreshtoken.RefreshTokenRequest;

/**
 * The sign-in server's token refresh, called synchronously by TokenAuthenticator.
 */
public interface RefreshService {
    /**
     * This returns a Call rather than a Single, so the authenticator can execute it synchronously
     * on OkHttp's thread.
     */
    @POST("api/v1/access/refresh-token")
    Call<RefreshToken> refresh(@Body RefreshTokenRequest request);
}
