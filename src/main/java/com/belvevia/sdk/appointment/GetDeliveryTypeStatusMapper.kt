/*
 * Maps each delivery type status to a lambda that the caller runs later. Ready passes the delivery
 * type to the output. Error sends the throwable and output through the API's error dispatcher.
 */
package com.belvevia.sdk.appointment

import com.belvevia.sdk.appointment.booking.domain.output.GetDeliveryTypeOutput
import com.belvevia.sdk.appointment.experimental.status.GetDeliveryTypeStatus

internal class GetDeliveryTypeStatusMapper(private val api: AppointmentApiImpl,
                                           private val output: GetDeliveryTypeOutput) :
    Function1<GetDeliveryTypeStatus, () -> Unit> {

    override fun invoke(status: GetDeliveryTypeStatus): () -> Unit {
        return when (status) {
            is GetDeliveryTypeStatus.Ready -> {
                { output.onFetchDeliveryTypeSuccess(status.deliveryType) }
            }
            is GetDeliveryTypeStatus.Error -> {
                { api.outputErrorDispatcher.dispatch(status.throwable, output) }
            }
            is GetDeliveryTypeStatus.Loading -> {
                // Loading maps to no action, so it throws the API's loadingStateError. Loading
                // must be removed before this mapper, or the stream errors.
                throw api.loadingStateError
            }
        }
    }

}
