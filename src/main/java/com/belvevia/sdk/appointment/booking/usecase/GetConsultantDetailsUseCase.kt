/*
 * Loads a consultant's details for each incoming request and reports progress as statuses: Loading
 * first, then Ready with the details or Error with the cause.
 */
package com.belvevia.sdk.appointment.booking.usecase

import com.belvevia.sdk.appointment.booking.domain.request.GetConsultantDetailsRequest
import com.belvevia.sdk.appointment.doctor.gateway.DoctorsGateway
import com.belvevia.sdk.appointment.experimental.status.GetConsultantDetailsStatus
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import javax.inject.Inject

class GetConsultantDetailsUseCase @Inject constructor(
    private val doctorsGateway: DoctorsGateway
) : AuthenticatedUseCase<GetConsultantDetailsRequest, GetConsultantDetailsStatus>() {

    override fun applyUseCase(upstream: Observable<GetConsultantDetailsRequest>): Observable<GetConsultantDetailsStatus> {
        // switchMap disposes any unfinished lookup when a newer request arrives, so only the
        // latest request's statuses reach subscribers; failures become statuses so the outer
        // stream keeps running.
        return upstream.switchMap { request ->
            doctorsGateway.getDoctorDetails(request.consultantId)
                .map(ReadyMapper)
                .toObservable()
                .onErrorResumeNext(ConsultantErrorMapper)
                .startWith(GetConsultantDetailsStatus.Loading)
        }
    }
}
