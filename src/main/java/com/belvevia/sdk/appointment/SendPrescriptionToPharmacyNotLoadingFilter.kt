/*
 * RxJava predicate dropping only SendPrescriptionToPharmacyStatus.Loading; every other
 * UseCaseStatus, from any use case, passes unchanged.
 */
package com.belvevia.sdk.appointment

import com.belvevia.sdk.appointment.experimental.status.SendPrescriptionToPharmacyStatus
import com.belvevia.sdk.core.usecase.UseCaseStatus
import io.reactivex.functions.Predicate

internal object SendPrescriptionToPharmacyNotLoadingFilter : Predicate<UseCaseStatus> {

  override fun test(status: UseCaseStatus): Boolean =
      status !is SendPrescriptionToPharmacyStatus.Loading

}
