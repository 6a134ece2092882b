package com.belvevia.sdk.appointment.booking.usecase

import com.belvevia.sdk.appointment.booking.domain.request.GetPrescriptionRequest
import com.belvevia.sdk.appointment.experimental.status.GetPrescriptionStatus
import com.belvevia.sdk.clinicalrecords.prescription.domain.response.Prescription
import com.belvevia.sdk.clinicalrecords.prescription.gateway.PrescriptionsGateway
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Use case to retrieve a [Prescription]. This is an
 * authenticated use case.
 */
public class GetPrescriptionUseCase @Inject internal constructor(
    private val prescriptionsGateway: PrescriptionsGateway
) : AuthenticatedUseCase<GetPrescriptionRequest, GetPrescriptionStatus>() {

    /**
     * Emits the status of the [Prescription] retrieval when
     * [GetPrescriptionRequest]s are emitted through the
     * [upstream]. Returns an [Observable] so the caller is
     * made aware of asynchronous operations, state changes and possible errors.
     *
     * @param upstream An upstream of [GetPrescriptionRequest]s to be
     * processed. When it emits a new request, this use case makes sure to stop processing
     * the previous request, and start processing the new one.
     *
     * @return The status flow of the [Prescription]'s retrieval.
     */

    override fun applyUseCase(upstream: Observable<GetPrescriptionRequest>): Observable<GetPrescriptionStatus> {
        // Loading and error handling sit inside switchMap, so each request emits Loading, then
        // Ready or Error. A failed request does not end the upstream subscription, and a newer
        // request disposes the pending one.
        return upstream.switchMap {
                // The cast to GetPrescriptionStatus widens the element type so that onErrorReturn
                // and startWith can emit the other status subtypes.
                request ->
            prescriptionsGateway.getPrescription(request.prescriptionId)
                .map { prescription: Prescription ->
                    GetPrescriptionStatus.Ready(prescription) as GetPrescriptionStatus
                }
                .toObservable()
                .onErrorReturn { e -> GetPrescriptionStatus.Error(e) }
                .startWith(GetPrescriptionStatus.Loading)
        }
    }
}
