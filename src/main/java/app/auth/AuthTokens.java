/*
 * Holds the access and refresh token pair built by AuthApi, with equality by value over both
 * strings.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;

public final class AuthTokens {
  public final String accessToken;
  public final String refreshToken;

  public AuthTokens(String accessToken, String refreshToken) {
    this.accessToken = accessToken;
    this.refreshToken = refreshToken;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AuthTokens)) {
      return false;
    }
    AuthTokens authTokens = (AuthTokens) obj;
    return Intrinsics.areEqual(this.accessToken, authTokens.accessToken) && Intrinsics.areEqual(this.refreshToken, authTokens.refreshToken);
  }

  @Override
  public final int hashCode() {
    // Computes 31 times the access token's hash plus the refresh token's hash, so swapping the two
    // values generally changes the result.
    return this.refreshToken.hashCode() + (this.accessToken.hashCode() * 31);
  }

  @Override
  public final String toString() {
    // Writes both tokens in full, e.g. AuthTokens(accessToken=a, refreshToken=b).
    StringBuilder sb = new StringBuilder();
    sb.append("AuthTokens(accessToken=");
    sb.append(this.accessToken);
    sb.append(", refreshToken=");
    sb.append(this.refreshToken);
    sb.append(')');
    return sb.toString();
  }
}
