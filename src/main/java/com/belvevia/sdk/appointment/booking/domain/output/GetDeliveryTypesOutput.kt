/*
 * Callbacks for fetching all prescription delivery types as a list, plus the inherited
 * authentication and network error callbacks.
 */
package com.belvevia.sdk.appointment.booking.domain.output

import com.belvevia.sdk.clinicalrecords.prescription.domain.response.DeliveryType
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

public interface GetDeliveryTypesOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    public fun onFetchDeliveryTypesSuccess(deliveryTypes: List<DeliveryType>)
}
