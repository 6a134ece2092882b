/*
 * Retrofit endpoints that end the session on the server; neither returns a body, and both send
 * Service and Authorization-Scope headers.
 */
package com.belvevia.sdk.auth.logout.gateway.impl

import io.reactivex.Completable

import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface RemoteLogoutService {

    /**
     * Called when the settings report a partner login.
     */
    @POST("ai-auth/v2/logout")
    @Headers("Service: AI", "Authorization-Scope: basic")
    fun logoutAi(): Completable

    /**
     * Called for every other login.
     */
    @DELETE("api/v1/sessions")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun deleteSession(): Completable
}
