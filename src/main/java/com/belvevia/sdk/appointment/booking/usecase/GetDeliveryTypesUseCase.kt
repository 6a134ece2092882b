/*
 * Turns each request into a stream of statuses that list the delivery options the prescriptions
 * gateway returns for the request's prescription id and postcode. Each lookup emits Loading, then
 * either Ready with the whole list or Error with the failure. It uses the stateless list mapper
 * and error handler kept in the companion objects below.
 */
package com.belvevia.sdk.appointment.booking.usecase

import com.belvevia.sdk.appointment.booking.domain.request.GetDeliveryTypesRequest
import com.belvevia.sdk.appointment.experimental.status.GetDeliveryTypesStatus
import com.belvevia.sdk.clinicalrecords.prescription.domain.response.DeliveryType
import com.belvevia.sdk.clinicalrecords.prescription.gateway.PrescriptionsGateway
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

public class GetDeliveryTypesUseCase @Inject
internal constructor(
    private val prescriptionsGateway: PrescriptionsGateway
) : AuthenticatedUseCase<GetDeliveryTypesRequest, GetDeliveryTypesStatus>() {

    override fun applyUseCase(upstream: Observable<GetDeliveryTypesRequest>)
            : Observable<GetDeliveryTypesStatus> {
        // With switchMap, a newer request disposes a lookup still running for an older one, so a
        // stale prescription or postcode never overwrites a newer result.
        return upstream.switchMap { request -> fetchDeliveryTypes(request) }
    }

    private fun fetchDeliveryTypes(request: GetDeliveryTypesRequest)
            : Observable<GetDeliveryTypesStatus> {
        // Errors are turned into Error before toObservable and inside switchMap, so one failed
        // lookup emits a status instead of ending the outer stream.
        return prescriptionsGateway.getDeliveryOptions(request.prescriptionId, request.postcode)
            .map(DeliveryTypesListMapper.LIST_MAPPER)
            .onErrorReturn(GetDeliveryTypesErrorHandler.ERROR_HANDLER)
            .toObservable()
            .startWith(GetDeliveryTypesStatus.Loading)
    }

    private class DeliveryTypesListMapper : Function<List<DeliveryType>, GetDeliveryTypesStatus> {

        /**
         * An empty list still yields Ready; nothing here treats it as an error.
         */
        override fun apply(deliveryTypes: List<DeliveryType>): GetDeliveryTypesStatus {
            return GetDeliveryTypesStatus.Ready(deliveryTypes)
        }

        companion object {
            internal val LIST_MAPPER = DeliveryTypesListMapper()
        }
    }

    private class GetDeliveryTypesErrorHandler : Function<Throwable, GetDeliveryTypesStatus> {

        override fun apply(throwable: Throwable): GetDeliveryTypesStatus {
            return GetDeliveryTypesStatus.Error(throwable)
        }

        companion object {
            internal val ERROR_HANDLER = GetDeliveryTypesErrorHandler()
        }
    }
}
