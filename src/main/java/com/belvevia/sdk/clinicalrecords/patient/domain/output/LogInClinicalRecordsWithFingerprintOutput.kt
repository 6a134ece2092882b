/*
 * Receiver for a fingerprint login. The only callback declared here is success; authentication and
 * network errors use the inherited interfaces.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface LogInClinicalRecordsWithFingerprintOutput : OutputWithAuthenticationError,
  OutputWithNetworkError {
  fun onLoginSuccess()
}
