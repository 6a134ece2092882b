/*
 * Maps each delivery types status to a lambda that the caller runs later. Ready passes the list of
 * delivery types to the output. Error sends the throwable and output through the API's error
 * dispatcher.
 */
package com.belvevia.sdk.appointment

import com.belvevia.sdk.appointment.booking.domain.output.GetDeliveryTypesOutput
import com.belvevia.sdk.appointment.experimental.status.GetDeliveryTypesStatus

internal class GetDeliveryTypesStatusMapper(private val api: AppointmentApiImpl,
                                            private val output: GetDeliveryTypesOutput) :
    Function1<GetDeliveryTypesStatus, () -> Unit> {

    override fun invoke(status: GetDeliveryTypesStatus): () -> Unit {
        return when (status) {
            is GetDeliveryTypesStatus.Ready -> {
                { output.onFetchDeliveryTypesSuccess(status.deliveryTypes) }
            }
            is GetDeliveryTypesStatus.Error -> {
                { api.outputErrorDispatcher.dispatch(status.throwable, output) }
            }
            is GetDeliveryTypesStatus.Loading -> {
                // Loading maps to no action, so it throws the API's loadingStateError. Loading
                // must be removed before this mapper, or the stream errors.
                throw api.loadingStateError
            }
        }
    }

}
