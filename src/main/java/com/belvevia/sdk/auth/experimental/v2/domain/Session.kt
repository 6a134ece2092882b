/*
 * Holds an access token and a refresh token that may be null.
 */
package com.belvevia.sdk.auth.experimental.v2.domain

data class Session(val accessToken: String, val refreshToken: String?)
