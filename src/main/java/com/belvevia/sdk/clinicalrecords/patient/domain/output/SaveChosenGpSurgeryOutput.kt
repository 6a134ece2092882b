/*
 * Receiver for saving a chosen GP surgery. There is one success callback and a separate callback
 * for each rejected field (name, surgery, each of the three address lines and the postcode), and
 * each of these is given an error message.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface SaveChosenGpSurgeryOutput : OutputWithAuthenticationError, OutputWithNetworkError {
  fun onSuccess()

  fun onInvalidGpName(errorMessage: String)

  fun onInvalidGpSurgery(errorMessage: String)

  fun onInvalidGpAddressFirstLineException(errorMessage: String)

  fun onInvalidGpAddressSecondLineException(errorMessage: String)

  fun onInvalidGpAddressThirdLineException(errorMessage: String)

  fun onInvalidGpAddressPostcodeException(errorMessage: String)
}
