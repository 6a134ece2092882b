/*
 * Sealed states reported for mandatory notices: Ready holds the list, Loading carries no data, and
 * Error exposes its throwable through ErrorState.
 */
package com.belvevia.sdk.notices.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.notices.privacy.domain.response.Notice

sealed class GetMandatoryNoticesStatus : UseCaseStatus {

    data class Ready(val notices: List<Notice>) : GetMandatoryNoticesStatus()

    object Loading : GetMandatoryNoticesStatus()

    data class Error(override val throwable: Throwable) : GetMandatoryNoticesStatus(), ErrorState
}
