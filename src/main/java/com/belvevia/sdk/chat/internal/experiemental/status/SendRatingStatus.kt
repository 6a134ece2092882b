/*
 * States of submitting a rating, reported as UseCaseStatus values: a data-free Loading singleton,
 * Ready holding the resulting Message, or Error.
 */
package com.belvevia.sdk.chat.internal.experiemental.status

import com.belvevia.sdk.chat.internal.domain.exception.ChatError
import com.belvevia.sdk.chat.internal.domain.response.Message
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

internal sealed class SendRatingStatus : UseCaseStatus {
    internal data class Ready(val message: Message) : SendRatingStatus()
    internal object Loading : SendRatingStatus()
    /**
     * Implements ErrorState by narrowing throwable to ChatError.
     */
    internal data class Error(override val throwable: ChatError) : SendRatingStatus(), ErrorState
}
