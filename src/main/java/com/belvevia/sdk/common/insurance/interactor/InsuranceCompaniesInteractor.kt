/*
 * Use case that loads insurance companies off the main thread and reports the outcome back on it.
 */
package com.belvevia.sdk.common.insurance.interactor

import com.belvevia.sdk.common.insurance.domain.output.GetInsuranceCompaniesOutput
import com.belvevia.sdk.common.insurance.gateway.InsuranceCompaniesGateway
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.NoArgInteractor
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import io.reactivex.disposables.Disposable
import javax.inject.Inject

internal class InsuranceCompaniesInteractor @Inject constructor(
    private val insuranceCompaniesGateway: InsuranceCompaniesGateway,
    private val schedulers: RxJava2Schedulers,
    private val outputErrorDispatcher: OutputErrorDispatcher
) : NoArgInteractor<GetInsuranceCompaniesOutput> {

  /**
   * Fetching runs on the io scheduler and callbacks on the main scheduler; disposing the returned
   * Disposable cancels the request, and after that neither callback fires.
   */
  override fun execute(output: GetInsuranceCompaniesOutput): Disposable = insuranceCompaniesGateway.getInsuranceCompanies()
      .subscribeOn(schedulers.io())
      .observeOn(schedulers.main())
      .subscribe(output::onInsuranceCompaniesLoaded) {
        // Any failure, whether from the gateway or from mapping, goes to the dispatcher along with
        // the same output.
        outputErrorDispatcher.dispatch(it, output)
      }
}
