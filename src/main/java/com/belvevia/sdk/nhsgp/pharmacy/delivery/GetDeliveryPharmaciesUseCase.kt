/*
 * Turns each pharmacy request into a status stream: Loading first, then Ready with the gateway's
 * pharmacies, or Error with the thrown failure.
 */
package com.belvevia.sdk.nhsgp.pharmacy.delivery

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.nhsgp.experimental.request.GetDeliveryPharmaciesRequest
import com.belvevia.sdk.nhsgp.experimental.status.GetDeliveryPharmaciesStatus
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.RepeatPrescriptionGateway

import io.reactivex.Observable

import javax.inject.Inject

internal class GetDeliveryPharmaciesUseCase @Inject internal constructor(private val gateway: RepeatPrescriptionGateway) :
    AuthenticatedUseCase<GetDeliveryPharmaciesRequest, GetDeliveryPharmaciesStatus>() {

  /**
   * The request value is ignored; switchMap drops any fetch still running when a new request
   * arrives, so subscribers only get statuses for the latest request.
   */
  override fun applyUseCase(upstream: Observable<GetDeliveryPharmaciesRequest>): Observable<GetDeliveryPharmaciesStatus> = upstream.switchMap { _ ->
    gateway.getPharmacies()
        .map<GetDeliveryPharmaciesStatus> {
          GetDeliveryPharmaciesStatus.Ready(it)
        }
        .toObservable()
        .startWith(GetDeliveryPharmaciesStatus.Loading)
        .onErrorReturn {
          GetDeliveryPharmaciesStatus.Error(it)
        }
  }
}
