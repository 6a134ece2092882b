/*
 * Outcome states of saving a healthcare identifier: ready, loading, rejected as invalid, or failed
 * with a throwable exposed through ErrorState.
 */
package com.belvevia.sdk.user.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class SaveHealthcareIdentifierStatus : UseCaseStatus {
    object Ready : SaveHealthcareIdentifierStatus()
    object Loading : SaveHealthcareIdentifierStatus()
    object InvalidHealthcareIdentifier : SaveHealthcareIdentifierStatus()
    data class Error(override val throwable: Throwable) : SaveHealthcareIdentifierStatus(), ErrorState
}
