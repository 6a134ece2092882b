/*
 * Fetches one repeat prescription by patient and prescription ID, reporting Loading, then Ready or
 * Error, through the list-based status type.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.nhsgp.experimental.status.GetRepeatPrescriptionsStatus
import com.belvevia.sdk.nhsgp.repeatprescription.domain.request.GetSingleRepeatPrescriptionRequest
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.RepeatPrescriptionGateway

import io.reactivex.Observable

import javax.inject.Inject

internal class GetSingleRepeatPrescriptionUseCase @Inject
internal constructor(private val gateway: RepeatPrescriptionGateway) :
    AuthenticatedUseCase<GetSingleRepeatPrescriptionRequest, GetRepeatPrescriptionsStatus>() {

  override fun applyUseCase(upstream: Observable<GetSingleRepeatPrescriptionRequest>): Observable<GetRepeatPrescriptionsStatus> = upstream.switchMap { request ->
    gateway.getRepeatPrescription(request.patientId, request.prescriptionId)
        .map<GetRepeatPrescriptionsStatus> {
          // Wrapping the result in a one-element list lets single and list fetches share one
          // status type; no archived filtering is applied here.
          GetRepeatPrescriptionsStatus.Ready(listOf(it))
        }
        .toObservable()
        .startWith(GetRepeatPrescriptionsStatus.Loading)
        .onErrorReturn {
          // A gateway failure becomes an Error emission after Loading instead of an error signal.
          GetRepeatPrescriptionsStatus.Error(it)
        }
  }
}
