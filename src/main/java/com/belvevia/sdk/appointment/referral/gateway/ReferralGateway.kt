package com.belvevia.sdk.appointment.referral.gateway

import com.belvevia.sdk.appointment.referral.domain.response.DiagnosticReferralResult
import com.belvevia.sdk.appointment.referral.domain.response.Referral

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Rx methods do nothing until subscribed. getDiagnosticReferral is a suspend function and must be
 * called from a coroutine.
 */
interface ReferralGateway {

    /**
     * Downloads the referral associated with the appointmentId and [referralId].
     */
    fun downloadReferral(appointmentId: String, referralId: String): Completable

    /**
     * Returns list of referrals associated with the appointment.
     */
    fun getReferrals(appointmentId: String): Single<List<Referral>>

    /**
     * Completes with no value, or signals an error.
     */
    fun downloadDiagnosticReferral(appointmentId: String): Completable

    /**
     * Obtains the diagnostic referral for the appointment.
     */
    suspend fun getDiagnosticReferral(appointmentId: String): DiagnosticReferralResult

    /**
     * Obtains the referral given an appointmentId and referralId
     */
    fun getReferral(appointmentId: String, referralId: String): Single<Referral>
}
