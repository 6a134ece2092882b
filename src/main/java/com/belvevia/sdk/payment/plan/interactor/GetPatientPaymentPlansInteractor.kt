/*
 * Fetches the patient payment plans without a request argument and hands them to a
 * GetPatientPaymentPlansOutput. The gateway call runs on the io scheduler and is observed on the
 * main scheduler. Errors go through outputErrorDispatcher.
 */
package com.belvevia.sdk.payment.plan.interactor

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.NoArgInteractor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.payment.plan.domain.output.GetPatientPaymentPlansOutput
import com.belvevia.sdk.payment.plan.gateway.PaymentPlanGateway

import io.reactivex.disposables.Disposable

import javax.inject.Inject

internal class GetPatientPaymentPlansInteractor @Inject constructor(
   private val paymentPlansGateway: PaymentPlanGateway,
   private val schedulers: RxJava2Schedulers,
   private val outputErrorDispatcher: OutputErrorDispatcher
) : NoArgInteractor<Output> {

   /**
    * The cast fails with ClassCastException before the gateway is called if output is any other
    * Output type.
    */
   override fun execute(output: Output): Disposable =
      (output as GetPatientPaymentPlansOutput).let { patientPaymentPlanOutput ->
         paymentPlansGateway.getPatientPaymentPlans()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({ patientPlans ->
               patientPaymentPlanOutput.onPatientPaymentPlansLoaded(patientPlans)
            }, { error -> outputErrorDispatcher.dispatch(error, patientPaymentPlanOutput) })
      }

}
