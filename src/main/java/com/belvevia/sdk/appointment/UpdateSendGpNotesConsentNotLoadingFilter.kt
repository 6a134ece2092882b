package com.belvevia.sdk.appointment

import com.belvevia.sdk.appointment.experimental.status.UpdateSendGpNotesConsentStatus
import com.belvevia.sdk.core.usecase.UseCaseStatus
import io.reactivex.functions.Predicate

internal object UpdateSendGpNotesConsentNotLoadingFilter : Predicate<UseCaseStatus> {

  /**
   * Only UpdateSendGpNotesConsentStatus.Loading is dropped; statuses of other types pass through
   * unchanged.
   */
  override fun test(status: UseCaseStatus): Boolean =
      status !is UpdateSendGpNotesConsentStatus.Loading

}
