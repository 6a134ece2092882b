/*
 * Exposes the logged-in-patient transformer as an extension on UserV2Api, so callers can pass it
 * to compose().
 */
package com.belvevia.sdk.user

import com.belvevia.sdk.user.experimental.status.GetLoggedInPatientStatus
import com.belvevia.sdk.user.patient.domain.request.GetLoggedInPatientRequest

import io.reactivex.ObservableTransformer

fun UserV2Api.getRxLoggedInPatient()
    : ObservableTransformer<GetLoggedInPatientRequest, GetLoggedInPatientStatus> {
  return LoggedInPatientTransformer(this)
}
