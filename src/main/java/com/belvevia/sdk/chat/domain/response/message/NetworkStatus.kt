/*
 * Closed set of sync states for a message, where only a failure carries data: its ChatError.
 */
package com.belvevia.sdk.chat.domain.response.message

import com.belvevia.sdk.chat.internal.domain.exception.ChatError

sealed class NetworkStatus {
    object Synced : NetworkStatus()
    object Pending : NetworkStatus()
    object Syncing : NetworkStatus()
    data class SyncFailed(val chatError: ChatError) : NetworkStatus()
}
