/*
 * Sealed states for notices by name. A when over them is exhaustive across Ready with its list,
 * Loading, and Error with its throwable.
 */
package com.belvevia.sdk.notices.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.notices.privacy.domain.response.Notice

sealed class GetNoticesByNameStatus : UseCaseStatus {

    data class Ready(val notices: List<Notice>) : GetNoticesByNameStatus()

    object Loading : GetNoticesByNameStatus()

    data class Error(override val throwable: Throwable) : GetNoticesByNameStatus(), ErrorState
}
