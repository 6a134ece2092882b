/*
 * Sealed states for a lookup by id. Ready holds exactly one Notice rather than a list, Loading
 * carries nothing, and Error implements ErrorState.
 */
package com.belvevia.sdk.notices.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.notices.privacy.domain.response.Notice

sealed class GetNoticeByIdStatus : UseCaseStatus {

    data class Ready(val notice: Notice) : GetNoticeByIdStatus()

    object Loading : GetNoticeByIdStatus()

    data class Error(override val throwable: Throwable) : GetNoticeByIdStatus(), ErrorState
}
