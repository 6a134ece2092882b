/*
 * Receiver for a password login to clinical records. Besides success, each kind of rejection (bad
 * credentials, a locked account or the last allowed attempt) arrives with message text for the
 * caller.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface LogInClinicalRecordsOutput : OutputWithAuthenticationError, OutputWithNetworkError {
  fun onLoginSuccess()
  fun onInvalidCredentials(message: String)
  fun onAccountLocked(message: String)
  fun onLastAttemptReached(message: String)
}
