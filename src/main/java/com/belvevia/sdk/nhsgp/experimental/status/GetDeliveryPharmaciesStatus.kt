/*
 * Reports a delivery pharmacy lookup as a ready list of pharmacies, a loading marker with no data,
 * or an error that exposes its throwable through ErrorState.
 */
package com.belvevia.sdk.nhsgp.experimental.status

import com.belvevia.sdk.clinicalrecords.pharmacy.domain.response.Pharmacy
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class GetDeliveryPharmaciesStatus : UseCaseStatus {
    data class Ready(val deliveryPharmacies: List<Pharmacy>) : GetDeliveryPharmaciesStatus()
    object Loading : GetDeliveryPharmaciesStatus()
    data class Error(override val throwable: Throwable) : GetDeliveryPharmaciesStatus(), ErrorState
}
