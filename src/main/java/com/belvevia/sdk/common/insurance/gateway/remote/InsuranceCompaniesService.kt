/*
 * Retrofit endpoint that GETs the insurance company list relative to the client's base URL, sends
 * the two fixed headers on every request and decodes the body into models.
 */
package com.belvevia.sdk.common.insurance.gateway.remote

import com.belvevia.sdk.common.insurance.gateway.remote.model.InsuranceCompanyModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers

internal interface InsuranceCompaniesService {
  @GET("api/v1/insurance_companies")
  @Headers(
      "Service: RUBY",
      "Authorization-Scope: basic")
  fun fetchInsuranceCompanies(): Single<List<InsuranceCompanyModel>>
}
