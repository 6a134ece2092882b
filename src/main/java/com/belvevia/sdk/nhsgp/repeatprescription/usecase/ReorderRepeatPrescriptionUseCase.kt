/*
 * Places a reorder at a chosen pharmacy, then reloads the prescription so subscribers see its
 * updated state as Loading, then Ready or Error.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.usecase

import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.nhsgp.experimental.status.ReorderRepeatStatus
import com.belvevia.sdk.nhsgp.repeatprescription.domain.request.ReorderRepeatPrescriptionRequest
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.RepeatPrescriptionGateway

import io.reactivex.Observable

import javax.inject.Inject

class ReorderRepeatPrescriptionUseCase @Inject
internal constructor(private val gateway: RepeatPrescriptionGateway) :
    AuthenticatedUseCase<ReorderRepeatPrescriptionRequest, ReorderRepeatStatus>() {

  override fun applyUseCase(upstream: Observable<ReorderRepeatPrescriptionRequest>): Observable<ReorderRepeatStatus> = upstream.switchMap { request ->
    gateway.reorderPrescription(prescriptionId = request.prescriptionId,
                                pharmacyId = request.pharmacyId)
        .andThen(gateway.getRepeatPrescription(request.patientId, request.prescriptionId))
        .map<ReorderRepeatStatus> {
          ReorderRepeatStatus.Ready(it)
        }
        .toObservable()
        .onErrorReturn {
          ReorderRepeatStatus.Error(it)
        }
        .startWith(ReorderRepeatStatus.Loading)
  }
}
