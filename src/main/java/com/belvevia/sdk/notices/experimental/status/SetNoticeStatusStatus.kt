/*
 * Models setting a notice status as a sealed UseCaseStatus; success returns nothing, so only Error
 * holds data.
 */
package com.belvevia.sdk.notices.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class SetNoticeStatusStatus : UseCaseStatus {
    object Ready : SetNoticeStatusStatus()
    object Loading : SetNoticeStatusStatus()
    data class Error(override val throwable: Throwable) : SetNoticeStatusStatus(), ErrorState
}
