/*
 * Turns a failure into an Error status, so onErrorReturn ends the consent stream with that status
 * instead of an error.
 */
package com.belvevia.sdk.appointment.booking.usecase

import com.belvevia.sdk.appointment.experimental.status.UpdateRecordingConsentStatus
import io.reactivex.functions.Function

internal object UpdateConsentErrorMapper : Function<Throwable, UpdateRecordingConsentStatus> {
    override fun apply(it: Throwable): UpdateRecordingConsentStatus {
        return UpdateRecordingConsentStatus.Error(it)
    }
}
