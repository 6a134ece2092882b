package com.belvevia.sdk.appointment

import com.belvevia.sdk.appointment.experimental.status.UpdateRecordingConsentStatus
import com.belvevia.sdk.core.usecase.UseCaseStatus
import io.reactivex.functions.Predicate

internal object UpdateRecordingConsentNotLoadingFilter : Predicate<UseCaseStatus> {

  /**
   * Only UpdateRecordingConsentStatus.Loading is dropped; statuses of other types pass through
   * unchanged.
   */
  override fun test(status: UseCaseStatus): Boolean =
      status !is UpdateRecordingConsentStatus.Loading

}
