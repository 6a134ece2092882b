/*
 * Callbacks a caller implements to receive the fetched medication list, a clinical-token expiry,
 * or the authentication and network errors inherited from its two parent interfaces.
 */
package com.belvevia.sdk.clinicalrecords.medication.domain.output

import com.belvevia.sdk.clinicalrecords.medication.domain.response.Medication
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface GetMedicationsOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onFetchMedicationsSuccess(medications: List<Medication>)
    fun onClinicalTokenExpired()
}
