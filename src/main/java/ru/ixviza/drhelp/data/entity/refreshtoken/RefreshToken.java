package ru.ixviza.drhelp.data.entity.refreshtoken;

/**
 * The sign-in server's reply to a token refresh: the new token pair.
 */
public final class RefreshToken {
    /**
     * Nothing here assigns these fields, so the getters return null unless a parser fills them.
     */
    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
