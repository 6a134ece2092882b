/*
 * Loads the payment plans for an appointment by first reading the patient and then asking the
 * gateway for plans that depend on that patient's minor status and the requested doctor type.
 * execute chains the cached patient lookup into the gateway call with flatMap, so the plans are
 * requested only once a patient is emitted. The whole chain runs on the io scheduler and reports
 * on the main scheduler. Loaded plans go to onPaymentPlansLoaded, and any failure in the chain
 * goes through outputErrorDispatcher. The returned Disposable lets the caller cancel the work.
 */
package com.belvevia.sdk.payment.plan.interactor

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientRepository
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.core.usecase.toReadyData
import com.belvevia.sdk.payment.plan.domain.output.GetAppointmentPaymentPlansOutput
import com.belvevia.sdk.payment.plan.domain.request.GetAppointmentPaymentPlansRequest
import com.belvevia.sdk.payment.plan.gateway.PaymentPlanGateway
import com.belvevia.sdk.payment.plan.gateway.request.GetPaymentPlansGatewayRequest

import io.reactivex.disposables.Disposable

import javax.inject.Inject

internal class GetAppointmentPaymentPlansInteractor @Inject constructor(
   private val paymentPlansGateway: PaymentPlanGateway,
   private val patientRepository: PatientRepository,
   private val schedulers: RxJava2Schedulers,
   private val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {

   /**
    * If the patient's isMinor is null, the !! throws inside the flatMap. The chain then fails, and
    * the error reaches outputErrorDispatcher instead of any plans being loaded.
    */
   private fun toGatewayRequest(request: GetAppointmentPaymentPlansRequest, patient: Patient) =
      GetPaymentPlansGatewayRequest(request.patientId, patient.isMinor!!, request.doctorType)

   /**
    * Both casts run synchronously before anything is subscribed. A request or output of another
    * type throws ClassCastException to the caller rather than going to the error dispatcher.
    */
   override fun execute(request: Request, output: Output): Disposable =
      (request as GetAppointmentPaymentPlansRequest).let { paymentPlansRequest ->
         val paymentPlansOutput = output as GetAppointmentPaymentPlansOutput
         patientRepository.executeAndSubscribe(paymentPlansRequest.patientId, RepositoryCommand.GetCached).toReadyData().flatMap { patient ->
            paymentPlansGateway.getPaymentPlans(toGatewayRequest(paymentPlansRequest, patient))
         }.subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({ plans ->
               paymentPlansOutput.onPaymentPlansLoaded(plans)
            }, { error -> outputErrorDispatcher.dispatch(error, paymentPlansOutput) })
      }

}
