/*
 * Turns save-pharmacy requests into status values. For each request it emits Loading, then either
 * Ready with the saved pharmacy or Error with the failure, so failures reach subscribers as values
 * rather than ending the stream.
 */
package com.belvevia.sdk.clinicalrecords.pharmacy.usecase

import com.belvevia.sdk.clinicalrecords.experimental.status.SavePharmacyStatus
import com.belvevia.sdk.clinicalrecords.pharmacy.gateway.PharmacyGateway
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.request.SavePharmacyRequest
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.response.Pharmacy
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

internal class SavePharmacyUseCase @Inject constructor(private val pharmacyGateway: PharmacyGateway) : AuthenticatedUseCase<SavePharmacyRequest, SavePharmacyStatus>() {

    override fun applyUseCase(upstream: Observable<SavePharmacyRequest>): Observable<SavePharmacyStatus> {
        // switchMap disposes a pending save when a newer request arrives; the request may already
        // have been sent, and only its result is dropped.
        return upstream.switchMap {
            // Unlike the get use case, error recovery is applied before startWith, yet the
            // sequence is the same: Loading first, then Ready or Error.
            pharmacyGateway.savePharmacy(it.patientId, it.reference).map(SaveReadyMapper)
                .toObservable()
                .onErrorResumeNext(SaveErrorMapper)
                .startWith(SavePharmacyStatus.Loading)
        }
    }

    private object SaveReadyMapper : Function<Pharmacy, SavePharmacyStatus> {
        @Throws(Exception::class)
        override fun apply(pharmacy: Pharmacy): SavePharmacyStatus {
            return SavePharmacyStatus.Ready(pharmacy)
        }
    }

    private object SaveErrorMapper : Function<Throwable, Observable<SavePharmacyStatus>> {
        @Throws(Exception::class)
        override fun apply(error: Throwable): Observable<SavePharmacyStatus> {
            return Observable.just(SavePharmacyStatus.Error(error))
        }
    }
}
