/*
 * Callback contract for fetching pharmacies: success delivers the list, and failures arrive
 * through the inherited authentication and network error callbacks.
 */
package com.belvevia.sdk.clinicalrecords.pharmacy.domain.output

import com.belvevia.sdk.clinicalrecords.pharmacy.domain.response.Pharmacy
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface GetPharmaciesOutput :
    OutputWithAuthenticationError,
    OutputWithNetworkError {

    fun onFetchPharmaciesSuccess(pharmacies: List<Pharmacy>)
}
