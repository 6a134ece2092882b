/*
 * Models a conditions request as one of three states: Loading while in flight, Ready with a list
 * of conditions, or Error carrying a ChatError.
 */
package com.belvevia.sdk.chat.experimental.status

import com.belvevia.sdk.chat.domain.response.Condition
import com.belvevia.sdk.chat.internal.domain.exception.ChatError
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class GetConditionsStatus : UseCaseStatus {

    data class Error(override val throwable: ChatError) : GetConditionsStatus(), ErrorState

    data class Ready(val conditions: List<Condition>) : GetConditionsStatus()

    object Loading : GetConditionsStatus()
}
