/*
 * Models the result of plan association as loading, ready with the plan id, or error.
 */
package com.belvevia.sdk.healthmanagement.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class AssociateWithPlanStatus : UseCaseStatus {
    object Loading : AssociateWithPlanStatus()
    data class Ready(val planId: String) : AssociateWithPlanStatus()
    data class Error internal constructor(override val throwable: Throwable) : AssociateWithPlanStatus(), ErrorState
}
