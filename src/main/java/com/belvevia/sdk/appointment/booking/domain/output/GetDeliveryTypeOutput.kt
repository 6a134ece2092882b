/*
 * Callbacks for fetching a single prescription DeliveryType; GetDeliveryTypesOutput is the list
 * counterpart. Errors come through the inherited callbacks.
 */
package com.belvevia.sdk.appointment.booking.domain.output

import com.belvevia.sdk.clinicalrecords.prescription.domain.response.DeliveryType
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

public interface GetDeliveryTypeOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    public fun onFetchDeliveryTypeSuccess(deliveryType: DeliveryType)
}
