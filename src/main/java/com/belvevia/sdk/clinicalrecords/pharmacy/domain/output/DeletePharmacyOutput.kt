/*
 * Callback contract receiving a pharmacy deletion's outcome, plus the inherited authentication and
 * network error callbacks.
 */
package com.belvevia.sdk.clinicalrecords.pharmacy.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface DeletePharmacyOutput :
    OutputWithAuthenticationError,
    OutputWithNetworkError {

    fun onDeletePharmacySuccess()
}
