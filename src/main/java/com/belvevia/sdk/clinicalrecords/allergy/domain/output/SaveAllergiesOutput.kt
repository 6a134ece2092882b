/*
 * Save callbacks: inherited authentication and network errors, plus an expired clinical token or a
 * success that carries no data.
 */
package com.belvevia.sdk.clinicalrecords.allergy.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface SaveAllergiesOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    fun onClinicalTokenExpired()

    fun onSaveAllergiesSuccess()
}
