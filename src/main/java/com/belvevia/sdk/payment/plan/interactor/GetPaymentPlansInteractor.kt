/*
 * Loads the payment plans offered to one patient. It reads the patient from the repository using
 * the cached command and, once that patient arrives, calls the payment plan gateway with the
 * patient id, the patient's minor flag and a fixed GP doctor type. The work runs on the io
 * scheduler and results are delivered on the main scheduler. Success goes to onPaymentPlansLoaded,
 * and errors raised in the chain go to the error dispatcher.
 */
package com.belvevia.sdk.payment.plan.interactor

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.sdk.appointment.booking.domain.response.DoctorType
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientRepository
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.core.usecase.toFirstData
import com.belvevia.sdk.payment.plan.domain.output.GetPaymentPlansOutput
import com.belvevia.sdk.payment.plan.domain.request.GetPaymentPlansRequest
import com.belvevia.sdk.payment.plan.gateway.PaymentPlanGateway
import com.belvevia.sdk.payment.plan.gateway.request.GetPaymentPlansGatewayRequest

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class GetPaymentPlansInteractor @Inject constructor(
    private val paymentPlansGateway: PaymentPlanGateway,
    private val patientRepository: PatientRepository,
    private val schedulers: RxJava2Schedulers,
    private val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {

    /**
     * The casts run before anything is subscribed, so a wrong request or output type throws
     * ClassCastException from execute itself rather than reaching the error dispatcher. The caller
     * owns the returned Disposable and disposes it to cancel the load.
     */
    override fun execute(request: Request, output: Output): Disposable {
        val getPaymentPlansInput = request as GetPaymentPlansRequest
        val output = output as GetPaymentPlansOutput

        return patientRepository.executeAndSubscribe(
            getPaymentPlansInput.patientId,
            RepositoryCommand.GetCached
        ).toFirstData()
            .flatMap { patient ->
                paymentPlansGateway.getPaymentPlans(getPaymentPlansInput.toPaymentPlanParams(patient))
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({ result ->
                output.onPaymentPlansLoaded(result)
            }, { throwable ->
                outputErrorDispatcher.dispatch(throwable, output)
            })
    }

    companion object {
        /**
         * A null isMinor throws inside the flatMap lambda, so RxJava reports it as an error and it
         * reaches the error dispatcher.
         */
        private fun GetPaymentPlansRequest.toPaymentPlanParams(patient: Patient) =
            GetPaymentPlansGatewayRequest(
                patientId = patientId,
                isMinor = patient.isMinor!!,
                doctorType = gpDoctorType
            )
        /**
         * One shared instance serves every request. In PaymentPlanListMapper, GP is the only
         * doctor type that keeps every plan rather than just the default ones.
         */
        private val gpDoctorType = DoctorType(DoctorType.Type.GP)
    }
}
