/*
 * RxJava predicate rejecting only GetConsultantDetailsStatus.Loading; any other UseCaseStatus,
 * including other use cases' statuses, passes through.
 */
package com.belvevia.sdk.appointment

import com.belvevia.sdk.appointment.experimental.status.GetConsultantDetailsStatus
import com.belvevia.sdk.core.usecase.UseCaseStatus
import io.reactivex.functions.Predicate

internal object GetConsultantDetailsNotLoadingFilter : Predicate<UseCaseStatus> {

  override fun test(status: UseCaseStatus): Boolean =
      status !is GetConsultantDetailsStatus.Loading

}
