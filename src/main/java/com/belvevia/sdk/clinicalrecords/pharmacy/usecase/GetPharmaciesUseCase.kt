/*
 * Turns a stream of get-pharmacies requests into a stream of status values for authenticated
 * callers. For each request it emits Loading, then either Ready with the fetched list or Error
 * carrying the failure, instead of ending the stream.
 */
package com.belvevia.sdk.clinicalrecords.pharmacy.usecase

import com.belvevia.sdk.clinicalrecords.experimental.status.GetPharmaciesStatus
import com.belvevia.sdk.clinicalrecords.pharmacy.gateway.PharmacyGateway
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.request.GetPharmaciesRequest
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.response.Pharmacy
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

internal class GetPharmaciesUseCase @Inject constructor(private val pharmacyGateway: PharmacyGateway) :
    AuthenticatedUseCase<GetPharmaciesRequest, GetPharmaciesStatus>() {

    override fun applyUseCase(upstream: Observable<GetPharmaciesRequest>): Observable<GetPharmaciesStatus> {
        // switchMap drops the fetch in flight when a newer request arrives, so only the latest
        // request's statuses are emitted.
        return upstream.switchMap {
            // onErrorResumeNext wraps the stream that already starts with Loading, so a failure
            // yields Loading then Error and the outer stream stays alive.
            pharmacyGateway.getPharmacies(it.patientId).map(GetPharmaciesReadyMapper).toObservable().startWith(
                GetPharmaciesStatus.Loading).onErrorResumeNext(GetPharmaciesErrorMapper)
        }
    }

    private object GetPharmaciesReadyMapper : Function<List<Pharmacy>, GetPharmaciesStatus> {
        @Throws(Exception::class)
        override fun apply(pharmacies: List<Pharmacy>): GetPharmaciesStatus {
            return GetPharmaciesStatus.Ready(pharmacies)
        }
    }

    private object GetPharmaciesErrorMapper : Function<Throwable, Observable<GetPharmaciesStatus>> {
        @Throws(Exception::class)
        override fun apply(error: Throwable): Observable<GetPharmaciesStatus> {
            return Observable.just(GetPharmaciesStatus.Error(error))
        }
    }
}
