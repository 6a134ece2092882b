/*
 * Sealed states for fetching a list of delivery types: Loading, Ready with the list, or Error.
 */
package com.belvevia.sdk.appointment.experimental.status

import com.belvevia.sdk.clinicalrecords.prescription.domain.response.DeliveryType
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class GetDeliveryTypesStatus : UseCaseStatus {
    /**
     * Ready accepts any list, including an empty one.
     */
    data class Ready(val deliveryTypes: List<DeliveryType>) : GetDeliveryTypesStatus()
    object Loading : GetDeliveryTypesStatus()
    data class Error(override val throwable: Throwable) : GetDeliveryTypesStatus(), ErrorState
}
