/*
 * Asks the prescriptions gateway to send a prescription to a pharmacy and reports progress as
 * status events: Loading, then Ready when the call completes, or a status chosen from the error
 * type.
 */
package com.belvevia.sdk.appointment.booking.usecase

import com.belvevia.sdk.appointment.booking.domain.request.SendPrescriptionToPharmacyRequest
import com.belvevia.sdk.appointment.experimental.status.SendPrescriptionToPharmacyStatus
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.ClinicalTokenExpiredException
import com.belvevia.sdk.clinicalrecords.prescription.domain.exception.RejectedPharmacySelectedException
import com.belvevia.sdk.clinicalrecords.prescription.gateway.PrescriptionsGateway
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

internal class SendPrescriptionToPharmacyUseCase @Inject constructor(
    private val prescriptionsGateway: PrescriptionsGateway
) : AuthenticatedUseCase<SendPrescriptionToPharmacyRequest, SendPrescriptionToPharmacyStatus>() {

    override fun applyUseCase(
        upstream: Observable<SendPrescriptionToPharmacyRequest>
    ): Observable<SendPrescriptionToPharmacyStatus> {
        return upstream.switchMap {
            // The gateway call yields no value, so andThen emits Ready once it completes; the
            // explicit type argument lets the error statuses share the stream's type.
            prescriptionsGateway.requestPharmacyPickup(it.prescriptionId, it.pharmacyId, it.reference)
                .andThen(Single.just<SendPrescriptionToPharmacyStatus>(SendPrescriptionToPharmacyStatus.Ready))
                .toObservable()
                .onErrorResumeNext { e: Throwable -> Observable.just(e.toStatus()) }
                .startWith(SendPrescriptionToPharmacyStatus.Loading)
        }
    }

    /**
     * Two known exceptions get their own statuses so callers can handle an expired clinical token
     * or a rejected pharmacy; anything else is wrapped as Error.
     */
    private fun Throwable.toStatus(): SendPrescriptionToPharmacyStatus = when (this) {
        is ClinicalTokenExpiredException -> SendPrescriptionToPharmacyStatus.ClinicalTokenExpired
        is RejectedPharmacySelectedException -> SendPrescriptionToPharmacyStatus.RejectedPharmacyReselected
        else -> SendPrescriptionToPharmacyStatus.Error(this)
    }
}
