/*
 * Callback contract for loading insurance companies: onInsuranceCompaniesLoaded receives the
 * loaded list, and the type also extends the authentication-error and network-error output
 * interfaces.
 */
package com.belvevia.sdk.common.insurance.domain.output

import com.belvevia.sdk.common.insurance.domain.response.InsuranceCompany
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface GetInsuranceCompaniesOutput :
    OutputWithAuthenticationError,
    OutputWithNetworkError {

  fun onInsuranceCompaniesLoaded(insuranceCompanies: List<InsuranceCompany>)
}
