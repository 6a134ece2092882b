/*
 * Status of one chat operation: idle, running, or failed with the ChatError that caused it.
 */
package com.belvevia.sdk.chat.internal.domain.state

import com.belvevia.sdk.chat.internal.domain.exception.ChatError

sealed class LoadingState {
    object Ready : LoadingState()
    object Loading : LoadingState()
    data class Error(val chatError: ChatError) : LoadingState()
}
