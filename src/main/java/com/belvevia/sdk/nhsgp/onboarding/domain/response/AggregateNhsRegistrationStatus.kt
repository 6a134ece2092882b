package com.belvevia.sdk.nhsgp.onboarding.domain.response

import com.belvevia.sdk.user.enrollment.domain.response.DemographicStatus
import com.belvevia.sdk.user.idverification.domain.response.IdentityVerificationStatus

/**
 * Aggregate response for NHS GP registration status.
 * This includes the information of :
 * [NhsGpRegistrationStatus],
 * [IdentityVerificationStatus],
 * [DemographicStatus]
 *
 * @param nhsGpRegistrationStatus Status of NHS GP registration
 * @param idVerificationStatus Status of identity verification
 * @param demographicStatus Status of demographics
 * @param demographicWarning Warning if any, associated with demographics
 * @param patientIndicatedNew If the patient indicated they are new
 * @param gpahLocation GPAH location details
 */
data class AggregateNhsRegistrationStatus(
        val nhsGpRegistrationStatus: NhsGpRegistrationStatus,
        val idVerificationStatus: IdentityVerificationStatus,
        val demographicStatus: DemographicStatus,
        val demographicWarning: DemographicWarning?,
        val patientIndicatedNew: Boolean,
        val gpahLocation: GpahLocationDetails
)
