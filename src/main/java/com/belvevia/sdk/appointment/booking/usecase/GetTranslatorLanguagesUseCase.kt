/*
 * Turns each translator-language request into status events: it calls the gateway's
 * getReasonCodes, then emits Loading followed by Ready with the result, or Error if the call
 * fails.
 */
package com.belvevia.sdk.appointment.booking.usecase

import com.belvevia.sdk.appointment.booking.domain.request.GetTranslatorLanguageRequest
import com.belvevia.sdk.appointment.booking.gateway.AppointmentsGateway
import com.belvevia.sdk.appointment.experimental.status.GetTranslatorLanguagesStatus
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase

import io.reactivex.Observable

import javax.inject.Inject

internal class GetTranslatorLanguagesUseCase @Inject constructor(
    private val appointmentsGateway: AppointmentsGateway
) : AuthenticatedUseCase<GetTranslatorLanguageRequest, GetTranslatorLanguagesStatus>() {

    override fun applyUseCase(
        upstream: Observable<GetTranslatorLanguageRequest>
    ): Observable<GetTranslatorLanguagesStatus> {
        // switchMap drops the in-flight call when a newer request arrives, so only the latest
        // request's statuses reach subscribers, and because errors are caught per request the
        // outer stream keeps running.
        return upstream.switchMap {
            appointmentsGateway.getReasonCodes()
                .toObservable()
                .map<GetTranslatorLanguagesStatus> { GetTranslatorLanguagesStatus.Ready(it) }
                .onErrorResumeNext { error: Throwable ->
                    Observable.just(GetTranslatorLanguagesStatus.Error(error))
                }
                .startWith(GetTranslatorLanguagesStatus.Loading)
        }
    }
}
