/*
 * Callback contract for receiving delivery pharmacies, combined with the authentication-error and
 * network-error callbacks of the two inherited output interfaces.
 */
package com.belvevia.sdk.nhsgp.pharmacy.domain.output

import com.belvevia.sdk.clinicalrecords.pharmacy.domain.response.Pharmacy
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface GetDeliveryPharmaciesOutput : OutputWithAuthenticationError,
                                        OutputWithNetworkError {

  fun onGetDeliveryPharmacies(deliveryPharmacies: List<Pharmacy>)
}
