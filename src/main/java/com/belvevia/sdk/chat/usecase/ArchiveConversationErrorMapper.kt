/*
 * Converts a failure into ArchiveConversationStatus.Error, keeping a ChatError unchanged and
 * wrapping any other Throwable, such as an IOException, in ChatError.NetworkError.
 */
package com.belvevia.sdk.chat.usecase

import com.belvevia.sdk.chat.experimental.status.ArchiveConversationStatus
import com.belvevia.sdk.chat.internal.domain.exception.ChatError
import io.reactivex.functions.Function

internal object ArchiveConversationErrorMapper : Function<Throwable,
        ArchiveConversationStatus> {
    override fun apply(t: Throwable) =
        ArchiveConversationStatus.Error(t as? ChatError ?: ChatError.NetworkError(t))
}
