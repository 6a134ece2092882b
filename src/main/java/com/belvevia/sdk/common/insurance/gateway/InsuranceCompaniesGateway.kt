/*
 * Source-agnostic contract that delivers the insurance companies as one Single list.
 */
package com.belvevia.sdk.common.insurance.gateway

import com.belvevia.sdk.common.insurance.domain.response.InsuranceCompany
import io.reactivex.Single

interface InsuranceCompaniesGateway {
  fun getInsuranceCompanies(): Single<List<InsuranceCompany>>
}
