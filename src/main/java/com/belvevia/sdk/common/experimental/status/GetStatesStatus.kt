/*
 * UseCaseStatus states for a states request: a ready list, a data-free loading singleton, or an
 * error.
 */
package com.belvevia.sdk.common.experimental.status

import com.belvevia.sdk.common.address.domain.response.State
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class GetStatesStatus : UseCaseStatus {

    data class Ready(val states: List<State>) : GetStatesStatus()
    object Loading : GetStatesStatus()
    /**
     * Error exposes its throwable through the ErrorState interface.
     */
    data class Error(override val throwable: Throwable) : GetStatesStatus(), ErrorState

}
