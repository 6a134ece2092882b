/*
 * RxJava predicate dropping the Loading status of new appointment details; Loading is matched by
 * equality, and every other status passes.
 */
package com.belvevia.sdk.appointment

import com.belvevia.sdk.appointment.experimental.status.GetNewAppointmentDetailsStatus
import io.reactivex.functions.Predicate

internal object GetNewAppointmentDetailsNotLoadingFilter : Predicate<GetNewAppointmentDetailsStatus> {

  override fun test(status: GetNewAppointmentDetailsStatus) =
      status != GetNewAppointmentDetailsStatus.Loading

}
