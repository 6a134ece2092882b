/*
 * Gateway backed by the remote service: it fetches the raw model list, converts each model with
 * the mapper and returns the converted list as a single result.
 */
package com.belvevia.sdk.common.insurance.gateway.remote

import com.belvevia.sdk.common.insurance.domain.response.InsuranceCompany
import com.belvevia.sdk.common.insurance.gateway.InsuranceCompaniesGateway
import com.belvevia.sdk.common.insurance.gateway.remote.mapper.InsuranceCompanyMapper
import com.belvevia.sdk.common.insurance.gateway.remote.model.InsuranceCompanyModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import javax.inject.Inject

internal class RemoteInsuranceCompaniesGateway @Inject constructor(
    private val insuranceCompaniesService: InsuranceCompaniesService,
    private val mapper: InsuranceCompanyMapper
) : InsuranceCompaniesGateway {

  /**
   * The list is split into one emission per model, mapped item by item and gathered again with
   * toList, so order is kept and an empty response yields an empty list; a fetch or mapping error
   * fails the whole Single.
   */
  override fun getInsuranceCompanies(): Single<List<InsuranceCompany>> =
      insuranceCompaniesService.fetchInsuranceCompanies()
          .flatMapObservable(CompanyListToObservable)
          .map<InsuranceCompany>(mapper::map)
          .toList()

  /**
   * Holds no state, so one shared instance serves every call.
   */
  private object CompanyListToObservable : Function<List<InsuranceCompanyModel>, Observable<InsuranceCompanyModel>> {
    override fun apply(companies: List<InsuranceCompanyModel>): Observable<InsuranceCompanyModel> {
      return Observable.fromIterable(companies)
    }
  }
}
