/*
 * Models the states of loading pharmacies: Ready with the list, Loading, or Error with its
 * throwable. Because the class is sealed, a when over it can cover every case without an else
 * branch.
 */
package com.belvevia.sdk.clinicalrecords.experimental.status

import com.belvevia.sdk.clinicalrecords.pharmacy.domain.response.Pharmacy
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class GetPharmaciesStatus : UseCaseStatus {

    data class Ready internal constructor(val pharmacies: List<Pharmacy>) : GetPharmaciesStatus()

    object Loading : GetPharmaciesStatus()

    data class Error internal constructor(override val throwable: Throwable) : GetPharmaciesStatus(), ErrorState
}
