/*
 * Request body pairing a refresh token with the device identifier.
 */
package ru.ixviza.drhelp.data.entity.refreshtoken

class RefreshTokenRequest(
    val refreshToken: String,
    val deviceId: String
)
