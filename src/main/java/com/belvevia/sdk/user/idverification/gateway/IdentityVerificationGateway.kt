/*
 * Declares how to fetch the applicant's verification status and how to start verification for an
 * applicant id.
 */
package com.belvevia.sdk.user.idverification.gateway

import com.belvevia.sdk.user.idverification.domain.response.IdentityVerificationStatus

import io.reactivex.Completable
import io.reactivex.Single

interface IdentityVerificationGateway {
    fun fetchStatus(): Single<IdentityVerificationStatus>
    fun startVerification(applicantId: String): Completable
}
