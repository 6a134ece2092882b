/*
 * Asks the prescriptions gateway to deliver a prescription to a home address, given prescription,
 * supplier and address ids, and reports progress as statuses. Each request emits Loading, then
 * Ready once the gateway call completes, or a failure status chosen by mapErrorToStatus.
 */
package com.belvevia.sdk.appointment.booking.usecase

import com.belvevia.sdk.appointment.booking.domain.request.SendPrescriptionToHomeRequest
import com.belvevia.sdk.appointment.experimental.status.SendPrescriptionToHomeStatus
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.ClinicalTokenExpiredException
import com.belvevia.sdk.clinicalrecords.prescription.gateway.PrescriptionsGateway
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import javax.inject.Inject

public class SendPrescriptionToHomeUseCase @Inject
internal constructor(
    private val prescriptionsGateway: PrescriptionsGateway
) : AuthenticatedUseCase<SendPrescriptionToHomeRequest, SendPrescriptionToHomeStatus>() {

    override fun applyUseCase(upstream: Observable<SendPrescriptionToHomeRequest>)
            : Observable<SendPrescriptionToHomeStatus> {
        // andThen emits Ready only after the gateway call completes without error. Error mapping
        // and Loading sit inside switchMap, so a failure ends only this request's inner stream,
        // and a newer request disposes an unfinished one.
        return upstream.switchMap { scheduleRequest ->
            prescriptionsGateway.requestHomeDelivery(
                scheduleRequest.prescriptionId,
                scheduleRequest.supplierId,
                scheduleRequest.addressId
            )
                .andThen<SendPrescriptionToHomeStatus>(Single.just<SendPrescriptionToHomeStatus>(SendPrescriptionToHomeStatus.Ready))
                .toObservable()
                .onErrorResumeNext(Function { e -> Observable.just<SendPrescriptionToHomeStatus>(mapErrorToStatus(e)) })
                .startWith(SendPrescriptionToHomeStatus.Loading)
        }
    }

    // An expired clinical token gets its own status so callers can tell it apart; every other
    // throwable becomes Error carrying it.
    private fun mapErrorToStatus(e: Throwable): SendPrescriptionToHomeStatus {
        return when (e) {
            is ClinicalTokenExpiredException -> SendPrescriptionToHomeStatus.ClinicalTokenExpired
            else -> SendPrescriptionToHomeStatus.Error(e)
        }
    }
}
