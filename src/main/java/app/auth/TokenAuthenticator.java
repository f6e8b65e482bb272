/*
 * Answers 401 responses for OkHttp by retrying the failed request with a current bearer token.
 * authenticate logs a bounded preview of the error body and counts attempts in a RetryCount
 * request header. Under a lock on this instance, it either reuses a newer stored access token or
 * calls refreshAccessToken, which exchanges the stored refresh token and writes the new pair back
 * to AppPrefs. Any failure ends in a null return; a rejected refresh token also clears the stored
 * tokens and opens the welcome screen.
 */
package app.auth;

import android.content.Context;
import android.content.Intent;

import com.evbeza.dnrlogin.ui.activity.WelcomeActivity;
import com.google.android.gms.internal.measurement.AppHelpers;

import app.logging.MoshiHolder;

import app.functions.SwitchFunction;

import java.io.EOFException;
import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;

import okio.Buffer;
import okio.BufferedSource;

import ru.ixviza.drhelp.data.entity.ErrorData;
import ru.ixviza.drhelp.data.entity.ErrorResponse;
import ru.ixviza.drhelp.data.entity.refreshtoken.RefreshToken;
import ru.ixviza.drhelp.data.entity.refreshtoken.RefreshTokenRequest;

import api.CurlLoggingInterceptor;
import api.IdApiProvider;

import okhttp3.logging.HttpLoggingInterceptor;

import prefs.AppPrefs;

public final class TokenAuthenticator implements Authenticator, IdApiProvider {
  public final CurlLoggingInterceptor curlLoggingInterceptor;
  public final Lazy refreshService;
  public final Context context;
  public final HttpLoggingInterceptor loggingInterceptor;
  public final AppPrefs tokenStorage;

  public TokenAuthenticator(Context context, HttpLoggingInterceptor loggingInterceptor, AppPrefs tokenStorage, CurlLoggingInterceptor curlLoggingInterceptor) {
    this.tokenStorage = tokenStorage;
    this.loggingInterceptor = loggingInterceptor;
    this.curlLoggingInterceptor = curlLoggingInterceptor;
    this.context = context;
    // The refresh client is created lazily on the first refresh, not in the constructor.
    this.refreshService = LazyKt.lazy(new SwitchFunction(23, this));
  }

  @Override
  public final HttpLoggingInterceptor getLoggingInterceptor() {
    return this.loggingInterceptor;
  }

  @Override
  public final CurlLoggingInterceptor getCurlLoggingInterceptor() {
    return this.curlLoggingInterceptor;
  }

  @Override
  public final AppPrefs getAppPrefs() {
    return this.tokenStorage;
  }

  /**
   * Blocks on the refresh call using the stored refresh_token and device_id. It stores and returns
   * the new access token only when the body exists and both new tokens are non-blank. Every other
   * outcome throws IOException, so the two stored values are only ever written together.
   */
  public final String refreshAccessToken() throws IOException {
    AppPrefs tokenStorage = this.tokenStorage;
    retrofit2.Response response = ((RefreshService) this.refreshService.getValue()).refresh(new RefreshTokenRequest(tokenStorage.get("refresh_token"), tokenStorage.get("device_id"))).execute();
    if (response.isSuccessful()) {
      RefreshToken refreshToken = (RefreshToken) response.body();
      if (refreshToken != null) {
        if (!(refreshToken.getAccessToken() == null || StringsKt.isBlank(refreshToken.getAccessToken()))) {
          if (!(refreshToken.getRefreshToken() == null || StringsKt.isBlank(refreshToken.getRefreshToken()))) {
            tokenStorage.put("access_token", refreshToken.getAccessToken());
            tokenStorage.put("refresh_token", refreshToken.getRefreshToken());
            return refreshToken.getAccessToken();
          }
        }
        throw new IOException("getFreshAccessToken failed. accessToken or refreshToken empty");
      }
      throw new IOException("getFreshAccessToken failed. New refreshToken is empty");
    }
    ResponseBody responseBody = response.errorBody();
    if (responseBody != null) {
      String body = responseBody.string();
      if (body != null) {
        ErrorResponse errorResponse = (ErrorResponse) MoshiHolder.moshi.adapter(ErrorResponse.class).fromJson(body);
        ErrorData error = errorResponse != null ? errorResponse.getError() : null;
        // Only server error code 11 is treated as an invalid refresh token; a missing or different
        // code reports the raw body instead.
        if ((error != null ? error.getCode() : null) == null || error.getCode().intValue() != 11) {
          throw new IOException("getFreshAccessToken failed. body = '" + body + "'");
        }
        tokenStorage.remove("access_token");
        tokenStorage.remove("refresh_token");
        Context context = this.context;
        Intent intent = new Intent(context, WelcomeActivity.class);
        // NEW_TASK lets a plain Context start the activity, and CLEAR_TASK discards the task's
        // current activities so the welcome screen becomes the only one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        throw new IOException("Refresh token not valid. Navigate to login screen");
      }
    }
    throw new IOException("getFreshAccessToken failed. Unknown error");
  }

  @Override
  public final Request authenticate(Route route, Response response) throws IOException {
    ResponseBody responseBody = response.body();
    Intrinsics.checkNotNull(responseBody);
    // Copy up to 2048 bytes of the body without consuming it
    BufferedSource peeked = responseBody.source().peek();
    Buffer buffer = new Buffer();
    // Peeking reads ahead without consuming the original source. request(2048) may buffer less
    // when the body is short, hence the min below; for example, a 300-byte body copies 300 bytes.
    peeked.request(2048L);
    long bufferedSize = peeked.getBuffer().size();
    long remaining = Math.min(2048, bufferedSize);
    while (remaining > 0) {
      long read = peeked.read(buffer, remaining);
      if (read != -1) {
        remaining -= read;
      } else {
        throw new EOFException();
      }
    }
    AppHelpers.logInfo("Authentication failed: 401 " + ResponseBody.create(responseBody.contentType(), buffer.size(), buffer).string());
    AppHelpers.logInfo("Try to perform shadow authorization");
    Request request = response.request();
    String retryHeader = request.headers().get("RetryCount");
    // Counts this attempt: no header gives 1, and a header of "2" gives 3, which the check below
    // rejects, so at most two retries are made per request chain.
    int retryCount = 1 + (retryHeader != null ? Integer.parseInt(retryHeader) : 0);
    // Serializes concurrent 401 handling so that only one thread refreshes. Later threads find
    // that the stored token differs from the one they sent and simply retry with it.
    synchronized (this) {
      try {
        if (retryCount > 2) {
          throw new IOException("Number of shadow authorization attempts exceeded");
        }
        String accessToken = this.tokenStorage.get("access_token");
        String authHeader = request.headers().get("Authorization");
        String sentToken = null;
        if (authHeader != null) {
          // Strip the "Bearer" prefix and surrounding whitespace
          String stripped = StringsKt.removePrefix(authHeader, "Bearer");
          // Trims characters at or below a space from both ends, as String.trim does, so "Bearer
          // abc " becomes "abc".
          int end = stripped.length() - 1;
          int start = 0;
          boolean startFound = false;
          while (start <= end) {
            boolean isWhitespace = Intrinsics.compare((int) stripped.charAt(!startFound ? start : end), 32) <= 0;
            if (startFound) {
              if (!isWhitespace) {
                break;
              }
              end--;
            } else if (isWhitespace) {
              start++;
            } else {
              startFound = true;
            }
          }
          sentToken = stripped.subSequence(start, end + 1).toString();
        }
        // A blank stored token leaves nothing to retry with, so the attempt fails.
        if (!StringsKt.isBlank(accessToken)) {
          boolean areEqual = Intrinsics.areEqual(sentToken, accessToken);
          // The failed request used the current token, so it has to be refreshed
          if (areEqual) {
            // An IOException from the refresh, including the invalid-refresh-token case, lands in
            // the catch below and yields null.
            accessToken = refreshAccessToken();
            AppHelpers.logShadowAuthorization();
          }
          Request.Builder newBuilder = request.newBuilder();
          // header() replaces existing values, so the old Authorization and RetryCount headers do
          // not linger.
          newBuilder.header("Authorization", "Bearer " + accessToken);
          newBuilder.header("RetryCount", String.valueOf(retryCount));
          return newBuilder.build();
        }
        throw new IOException("lastSavedAccessToken is empty");
      } catch (Throwable e) {
        AppHelpers.logError(TokenAuthenticator.class, "Authentication", e, "Shadow authorization attempt failed");
        // Returning null makes OkHttp stop retrying and deliver the 401 response to the caller.
        return null;
      }
    }
  }
}
