/*
 * Sealed set of states for saving a pharmacy: Ready holds the saved pharmacy, Loading carries no
 * data, and Error exposes its throwable through ErrorState.
 */
package com.belvevia.sdk.clinicalrecords.experimental.status

import com.belvevia.sdk.clinicalrecords.pharmacy.domain.response.Pharmacy
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class SavePharmacyStatus : UseCaseStatus {

    data class Ready(val pharmacy: Pharmacy) : SavePharmacyStatus()

    object Loading : SavePharmacyStatus()

    data class Error(override val throwable: Throwable) : SavePharmacyStatus(), ErrorState
}
