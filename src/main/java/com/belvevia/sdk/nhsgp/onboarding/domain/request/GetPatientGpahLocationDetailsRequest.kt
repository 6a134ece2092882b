/*
 * Carries an optional patientId, and @JvmOverloads also gives Java a no-argument constructor.
 */
package com.belvevia.sdk.nhsgp.onboarding.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class GetPatientGpahLocationDetailsRequest @JvmOverloads constructor(
    val patientId: String? = null
) : UseCaseRequest
