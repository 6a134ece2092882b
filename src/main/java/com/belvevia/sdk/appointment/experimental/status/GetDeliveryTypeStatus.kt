/*
 * Sealed states for fetching a single DeliveryType: Loading, Ready with that type, or Error.
 */
package com.belvevia.sdk.appointment.experimental.status

import com.belvevia.sdk.clinicalrecords.prescription.domain.response.DeliveryType
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class GetDeliveryTypeStatus : UseCaseStatus {
    data class Ready(val deliveryType: DeliveryType) : GetDeliveryTypeStatus()
    object Loading : GetDeliveryTypeStatus()
    /**
     * Error satisfies ErrorState by overriding its throwable property.
     */
    data class Error(override val throwable: Throwable) : GetDeliveryTypeStatus(), ErrorState
}
