/*
 * Outcome states of sending demographic data: ready, loading, or failed, with only Error carrying
 * a throwable.
 */
package com.belvevia.sdk.user.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class SendDemographicStatus : UseCaseStatus {
    object Ready : SendDemographicStatus()
    object Loading : SendDemographicStatus()
    data class Error(override val throwable: Throwable) : SendDemographicStatus(), ErrorState
}
