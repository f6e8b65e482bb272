package domain

/**
 * The signed-in user's tokens and encrypted id, as the browser screen sets them for the portal.
 */
class TokenPair(
    val authToken: String?,
    val refreshToken: String?,
    val encryptedId: String?,
)
