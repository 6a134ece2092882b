/*
 * Callback contract for saving a pharmacy: success hands back the saved Pharmacy, and failures go
 * to the inherited authentication and network error callbacks.
 */
package com.belvevia.sdk.clinicalrecords.pharmacy.domain.output

import com.belvevia.sdk.clinicalrecords.pharmacy.domain.response.Pharmacy
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface SavePharmacyOutput :
    OutputWithAuthenticationError,
    OutputWithNetworkError {

    fun onSavePharmacySuccess(savedPharmacy: Pharmacy)
}
