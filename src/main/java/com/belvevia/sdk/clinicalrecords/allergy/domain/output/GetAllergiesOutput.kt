/*
 * Callbacks for an allergy fetch: besides inherited authentication and network errors, it reports
 * an expired clinical token or the fetched list.
 */
package com.belvevia.sdk.clinicalrecords.allergy.domain.output

import com.belvevia.sdk.clinicalrecords.allergy.domain.response.Allergy
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface GetAllergiesOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    fun onClinicalTokenExpired()

    fun onFetchAllergiesSuccess(allergies: List<Allergy>)
}
