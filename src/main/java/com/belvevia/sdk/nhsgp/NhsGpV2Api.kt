/*
 * Declares a second facade in which each operation returns a Call typed by its result, rather than
 * taking an output handler and returning a Disposable.
 */
package com.belvevia.sdk.nhsgp

import com.belvevia.sdk.core.api.Call
import com.belvevia.sdk.network.SecureUrl
import com.belvevia.sdk.nhsgp.onboarding.domain.request.ValidatePartialNhsGpRegistrationRequest
import com.belvevia.sdk.nhsgp.onboarding.domain.response.AggregateNhsRegistrationStatus
import com.belvevia.sdk.nhsgp.onboarding.validation.ValidationResult

interface NhsGpV2Api {
    fun getAddFamilyMemberUrl(): Call<SecureUrl>

    fun getAggregateNhsRegistrationStatus(): Call<AggregateNhsRegistrationStatus>

    fun validatePartialNhsGpRegistration(request: ValidatePartialNhsGpRegistrationRequest): Call<ValidationResult>

    /**
     * A Call<Unit> result carries no value, only success or failure.
     */
    fun markPrescriptionAsCollected(prescriptionId: String): Call<Unit>
}
