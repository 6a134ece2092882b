/*
 * Declares the Retrofit endpoints the referral gateway reads: an appointment's referral list and a
 * single referral, both returned as RxJava Singles, and its pathology tests as a suspend call.
 * Every request carries the same two static headers, and the path ids are filled from the method
 * arguments.
 */
package com.belvevia.sdk.appointment.referral.gateway.network

import com.belvevia.sdk.appointment.referral.gateway.network.model.DiagnosticReferralModel
import com.belvevia.sdk.appointment.referral.gateway.network.model.ReferralModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

internal interface ReferralService {

    @GET("api/v1/appointments/{appointment_id}/referrals")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    public fun getReferrals(@Path("appointment_id") appointmentId: String): Single<List<ReferralModel>>

    @GET("api/v1/appointments/{appointment_id}/referrals/{referral_id}")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    public fun getReferral(
        @Path("appointment_id") appointmentId: String,
        @Path("referral_id") referralId: String
    ): Single<ReferralModel>

    /**
     * As a suspend function, Retrofit throws HttpException on a non-success status, which
     * NetworkReferralGateway inspects to map 404 to NotFound.
     */
    @GET("api/v1/appointments/{appointment_id}/pathology_tests")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    public suspend fun getPathologyTests(@Path("appointment_id") appointmentId: String): DiagnosticReferralModel
}
