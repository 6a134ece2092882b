/*
 * Turns each delivery-type request into a stream of statuses by fetching one delivery type from
 * the prescriptions gateway by the request's id. Each fetch emits Loading, then either Ready with
 * the fetched value or Error with the failure. The two statuses after Loading are built by the
 * stateless mapper and error handler kept in the companion objects below.
 */
package com.belvevia.sdk.appointment.booking.usecase

import com.belvevia.sdk.appointment.booking.domain.request.GetDeliveryTypeRequest
import com.belvevia.sdk.appointment.experimental.status.GetDeliveryTypeStatus
import com.belvevia.sdk.clinicalrecords.prescription.domain.response.DeliveryType
import com.belvevia.sdk.clinicalrecords.prescription.gateway.PrescriptionsGateway
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

public class GetDeliveryTypeUseCase @Inject
internal constructor(
    private val prescriptionsGateway: PrescriptionsGateway
) : AuthenticatedUseCase<GetDeliveryTypeRequest, GetDeliveryTypeStatus>() {

    override fun applyUseCase(upstream: Observable<GetDeliveryTypeRequest>)
            : Observable<GetDeliveryTypeStatus> {
        // switchMap disposes a fetch still in progress once a newer request arrives, so only the
        // latest request's Ready or Error is emitted.
        return upstream.switchMap { request -> fetchDeliveryType(request) }
    }

    private fun fetchDeliveryType(request: GetDeliveryTypeRequest)
            : Observable<GetDeliveryTypeStatus> {
        // onErrorReturn comes before toObservable and inside switchMap, so a failed fetch, or a
        // throw in the mapper, becomes a single Error status and the outer stream keeps taking
        // requests.
        return prescriptionsGateway.getDeliveryType(request.deliveryTypeId)
            .map(DeliveryTypeMapper.MAPPER)
            .onErrorReturn(DeliveryTypeErrorHandler.ERROR_HANDLER)
            .toObservable()
            .startWith(GetDeliveryTypeStatus.Loading)
    }

    private class DeliveryTypeErrorHandler : Function<Throwable, GetDeliveryTypeStatus> {

        override fun apply(throwable: Throwable): GetDeliveryTypeStatus {
            return GetDeliveryTypeStatus.Error(throwable)
        }

        companion object {
            internal val ERROR_HANDLER = DeliveryTypeErrorHandler()
        }
    }

    private class DeliveryTypeMapper : Function<DeliveryType, GetDeliveryTypeStatus> {

        override fun apply(deliveryType: DeliveryType): GetDeliveryTypeStatus {
            return GetDeliveryTypeStatus.Ready(deliveryType)
        }

        companion object {
            internal val MAPPER = DeliveryTypeMapper()
        }
    }
}
