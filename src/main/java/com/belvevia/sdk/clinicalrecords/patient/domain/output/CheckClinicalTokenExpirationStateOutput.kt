/*
 * Callbacks that report a valid clinical token, or its expiry together with the cause.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.output

import com.belvevia.sdk.core.usecase.Output

interface CheckClinicalTokenExpirationStateOutput : Output {
  fun onClinicalTokenValid()
  fun onClinicalTokenExpired(throwable: Throwable)
}
