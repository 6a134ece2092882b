/*
 * Turns each request into a status stream for a patient's repeat prescriptions: Loading, then
 * Ready with every non-archived prescription, or Error if the gateway fails.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.nhsgp.experimental.status.GetRepeatPrescriptionsStatus
import com.belvevia.sdk.nhsgp.repeatprescription.domain.request.GetRepeatPrescriptionsRequest
import com.belvevia.sdk.nhsgp.repeatprescription.domain.response.RepeatPrescriptionStatus
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.RepeatPrescriptionGateway

import io.reactivex.Observable

import javax.inject.Inject

class GetRepeatPrescriptionsUseCase @Inject
internal constructor(private val gateway: RepeatPrescriptionGateway) :
    AuthenticatedUseCase<GetRepeatPrescriptionsRequest, GetRepeatPrescriptionsStatus>() {

  // switchMap cancels the fetch for an older request when a newer one arrives.
  override fun applyUseCase(upstream: Observable<GetRepeatPrescriptionsRequest>): Observable<GetRepeatPrescriptionsStatus> = upstream.switchMap { request ->
    gateway.getRepeatPrescriptions(request.patientId)
        .map<GetRepeatPrescriptionsStatus> {
          // Example: three prescriptions with one Archived give Ready with two; if all are
          // archived, Ready carries an empty list rather than an error.
          GetRepeatPrescriptionsStatus.Ready(it.filter { prescription ->
            prescription.status != RepeatPrescriptionStatus.Archived
          })
        }
        .toObservable()
        .startWith(GetRepeatPrescriptionsStatus.Loading)
        .onErrorReturn {
          GetRepeatPrescriptionsStatus.Error(it)
        }
  }
}
