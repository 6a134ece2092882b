/*
 * Sealed states for fetching one consultant's details: Loading, Ready with a DoctorExtended, or
 * Error.
 */
package com.belvevia.sdk.appointment.experimental.status

import com.belvevia.sdk.appointment.doctor.domain.response.DoctorExtended
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class GetConsultantDetailsStatus : UseCaseStatus {
    data class Ready(val consultantDetails: DoctorExtended) : GetConsultantDetailsStatus()
    /**
     * A singleton that carries no data, so every Loading reference is the same instance.
     */
    object Loading : GetConsultantDetailsStatus()
    data class Error(override val throwable: Throwable) : GetConsultantDetailsStatus(), ErrorState
}
