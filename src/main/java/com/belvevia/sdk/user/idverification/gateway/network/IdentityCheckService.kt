/*
 * Retrofit declarations for one identity check path, read by GET and written by POST, each request
 * sending the same fixed headers.
 */
package com.belvevia.sdk.user.idverification.gateway.network

import com.belvevia.sdk.user.idverification.gateway.network.response.ApplicantStatusModel
import com.belvevia.sdk.user.idverification.gateway.network.request.IdentityVerificationRequestModel

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface IdentityCheckService {
    /**
     * The result is wrapped in Response rather than the bare body, so the caller can check the
     * status code and an absent body.
     */
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    @GET("api/v1/identity_check")
    fun fetchIdentityCheck(): Single<Response<ApplicantStatusModel>>

    @Headers("Service: RUBY", "Authorization-Scope: basic")
    @POST("api/v1/identity_check")
    fun submitIdentityCheck(@Body identityCheck: IdentityVerificationRequestModel): Completable
}
