/*
 * Performs blocking JSON calls against the sign-in host through one shared OkHttp client with
 * 30-second timeouts. Callers build a Request with buildGetRequest or buildPostRequest, whose
 * paths are appended to baseUrl, then pass it to a fetch method, which executes it on the calling
 * thread and parses the JSON body. Each fetch method and requestValidationCode returns either the
 * plain result or a Kotlin Result failure object, so callers must check which one they got instead
 * of catching exceptions.
 */
package app.auth;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.connection.RealCall;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthApi {
  public final OkHttpClient client = new OkHttpClient(new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS));
  // Base URL without trailing slashes; request paths start with '/'
  public final String baseUrl = StringsKt.trimEnd(SignInHost.baseUrl("https://id.medsite.example/"), '/');
  public final MediaType jsonMediaType = MediaType.get("application/json; charset=utf-8");

  /**
   * Yields true only when a 2xx response has isVerified set to true; a missing field or an absent
   * body, read as "{}", gives false. A non-2xx status becomes an HttpException failure with the
   * code, and network or JSON errors become failures through the catch.
   */
  public final Serializable fetchVerificationStatus(Request request) {
    try {
      Response response = new RealCall(this.client, request, false).execute();
      if (response.isSuccessful()) {
        ResponseBody responseBody = response.body();
        String json;
        if (responseBody == null || (json = responseBody.string()) == null) {
          json = "{}";
        }
        return new JSONObject(json).optBoolean("isVerified", false);
      }
      response.close();
      return (Serializable) ResultKt.createFailure(new HttpException(response.code()));
    } catch (Exception e) {
      return (Serializable) ResultKt.createFailure(e);
    }
  }

  public final Serializable fetchCodeVerifier(Request request) {
    try {
      Response response = new RealCall(this.client, request, false).execute();
      if (response.isSuccessful()) {
        ResponseBody responseBody = response.body();
        String json;
        if (responseBody == null || (json = responseBody.string()) == null) {
          json = "{}";
        }
        // Unlike isVerified, this field is required: getString throws JSONException when
        // codeVerifier is missing, an empty body included, and the catch turns that into a
        // failure.
        return new JSONObject(json).getString("codeVerifier");
      }
      response.close();
      return (Serializable) ResultKt.createFailure(new HttpException(response.code()));
    } catch (Exception e) {
      return (Serializable) ResultKt.createFailure(e);
    }
  }

  public final Object fetchAuthTokens(Request request) {
    try {
      Response response = new RealCall(this.client, request, false).execute();
      if (response.isSuccessful()) {
        ResponseBody responseBody = response.body();
        String json;
        if (responseBody == null || (json = responseBody.string()) == null) {
          json = "{}";
        }
        // Missing token fields become empty strings rather than failures, so an empty body still
        // yields AuthTokens("", "").
        JSONObject object = new JSONObject(json);
        String accessToken = object.optString("accessToken", "");
        String refreshToken = object.optString("refreshToken", "");
        return new AuthTokens(accessToken, refreshToken);
      }
      response.close();
      return ResultKt.createFailure(new HttpException(response.code()));
    } catch (Exception e) {
      return ResultKt.createFailure(e);
    }
  }

  public final Request buildGetRequest(String path) {
    Request.Builder requestBuilder = new Request.Builder();
    requestBuilder.url(this.baseUrl + path);
    requestBuilder.method("GET", null);
    requestBuilder.addHeader("Accept", "application/json");
    requestBuilder.addHeader("Application-Id", "YOUR_APPLICATION_ID");
    return requestBuilder.build();
  }

  /**
   * Unlike buildGetRequest, this takes the Application-Id header from the caller; the JSON string
   * is sent unchanged with the UTF-8 media type.
   */
  public final Request buildPostRequest(String path, String body, String applicationId) {
    Request.Builder requestBuilder = new Request.Builder();
    requestBuilder.url(this.baseUrl + path);
    requestBuilder.method("POST", RequestBody.create(body, this.jsonMediaType));
    requestBuilder.addHeader("Content-Type", "application/json");
    requestBuilder.addHeader("Accept", "application/json");
    requestBuilder.addHeader("Application-Id", applicationId);
    return requestBuilder.build();
  }

  /**
   * Only the status matters here, so the body is never read. The declared JSONException can come
   * only from building the payload, which happens before the try.
   */
  public final Object requestValidationCode(String email) throws JSONException {
    String json = new JSONObject().put("email", email).put("channelType", 2).toString();
    Request request = buildPostRequest("/api/v2/access/validation-code", json, "YOUR_VALIDATION_APPLICATION_ID");
    try {
      Response response = new RealCall(this.client, request, false).execute();
      response.close();
      if (response.isSuccessful()) {
        return Unit.INSTANCE;
      }
      int code = response.code();
      return ResultKt.createFailure(new HttpException(code));
    } catch (Exception e) {
      return ResultKt.createFailure(e);
    }
  }
}
