/*
 * Turns a new-appointment-details status into a Single: Ready emits its details, and Error fails
 * with its throwable. Any other status, Loading included, yields a Single that fails with
 * IllegalStateException. Because it is a Function returning a Single, it fits RxJava operators
 * such as flatMap.
 */
package com.belvevia.sdk.appointment

import com.belvevia.sdk.appointment.booking.domain.response.NewAppointmentDetails
import com.belvevia.sdk.appointment.experimental.status.GetNewAppointmentDetailsStatus
import io.reactivex.Single
import io.reactivex.functions.Function

internal object GetNewAppointmentDetailsStatusMapper :
    Function<GetNewAppointmentDetailsStatus, Single<NewAppointmentDetails>> {

  override fun apply(status: GetNewAppointmentDetailsStatus): Single<NewAppointmentDetails> = when (status) {
    is GetNewAppointmentDetailsStatus.Ready -> Single.just(status.newAppointmentDetails)
    is GetNewAppointmentDetailsStatus.Error -> Single.error(status.throwable)
    else -> Single.error(IllegalStateException("Couldn't resolve GetNewAppointmentDetailsStatus"))
  }

}
