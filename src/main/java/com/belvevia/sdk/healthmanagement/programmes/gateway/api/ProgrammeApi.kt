/*
 * Declares the Retrofit endpoints behind ProgrammeGatewayImpl: two GETs whose bodies Retrofit
 * parses into models, and two POSTs whose bodies are ignored. Paths are relative, so Retrofit
 * resolves them against the base URL of whichever Retrofit instance creates this interface.
 */
package com.belvevia.sdk.healthmanagement.programmes.gateway.api

import com.belvevia.sdk.healthmanagement.programmes.model.ProgrammeDisclaimerResponseModel
import com.belvevia.sdk.healthmanagement.programmes.model.ProgrammesModel

import kotlin.Unit

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Every endpoint sends the same two fixed headers. Response<Unit> on enable and disable makes
 * Retrofit return non-2xx statuses instead of throwing HttpException; the gateway checks them.
 */
internal interface ProgrammeApi {

    @GET("cm-bff/v1/programmes/")
    @Headers(
        "Service: AI",
        "Authorization-Scope: basic"
    )
    suspend fun getProgrammes(): ProgrammesModel

    @GET("cm-bff/v1/programmes/{programme_id}/disclaimer")
    @Headers(
        "Service: AI",
        "Authorization-Scope: basic"
    )
    suspend fun getProgrammeDisclaimer(@Path("programme_id") programmeId: String): ProgrammeDisclaimerResponseModel

    @POST("cm-bff/v1/programmes/{programme_id}/enable")
    @Headers(
        "Service: AI",
        "Authorization-Scope: basic"
    )
    suspend fun enableProgramme(@Path("programme_id") programmeId: String): Response<Unit>

    @POST("cm-bff/v1/programmes/{programme_id}/disable")
    @Headers(
        "Service: AI",
        "Authorization-Scope: basic"
    )
    suspend fun disableProgramme(@Path("programme_id") programmeId: String): Response<Unit>
}
