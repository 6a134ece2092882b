/*
 * Callbacks for a medication save: a success signal with no data, clinical-token expiry, and the
 * inherited authentication and network errors.
 */
package com.belvevia.sdk.clinicalrecords.medication.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface SaveMedicationsOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onSaveMedicationsSuccess()
    fun onClinicalTokenExpired()
}
