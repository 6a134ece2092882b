/*
 * Maps each pharmacy request's patientId to a lookup in DeliveryPharmacyRepository and wraps the
 * outcome as GetPharmaciesStatus values, turning failures into status values rather than stream
 * errors.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.usecase

import com.belvevia.sdk.clinicalrecords.experimental.status.GetPharmaciesStatus
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.request.GetPharmaciesRequest
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.nhsgp.pharmacy.repository.DeliveryPharmacyRepository
import io.reactivex.Observable
import javax.inject.Inject

class GetPharmaciesUseCase @Inject internal constructor(
    private val nhsPharmacyGateway: DeliveryPharmacyRepository
) : AuthenticatedUseCase<GetPharmaciesRequest, GetPharmaciesStatus>() {

    // Emits Loading first, then Ready with the pharmacies, or Error if the lookup fails.
    override fun applyUseCase(upstream: Observable<GetPharmaciesRequest>): Observable<GetPharmaciesStatus> {
        // switchMap drops the lookup for an older request once a newer one arrives, and placing
        // onErrorResumeNext inside it keeps a failed lookup from ending the upstream stream.
        return upstream.switchMap { request ->
            nhsPharmacyGateway
                .getDeliveryPharmacies(request.patientId)
                .map<GetPharmaciesStatus> { GetPharmaciesStatus.Ready(it) }
                .toObservable()
                .startWith(GetPharmaciesStatus.Loading)
                .onErrorResumeNext { error: Throwable -> Observable.just(GetPharmaciesStatus.Error(error)) }
        }
    }
}
