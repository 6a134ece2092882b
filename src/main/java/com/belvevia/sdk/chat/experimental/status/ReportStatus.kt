/*
 * Status values for the report use case: Loading, a payload-free Ready, or Error carrying any
 * Throwable through ErrorState.
 */
package com.belvevia.sdk.chat.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class ReportStatus : UseCaseStatus {

    object Ready : ReportStatus()

    object Loading : ReportStatus()

    data class Error(override val throwable: Throwable) : ReportStatus(), ErrorState
}
