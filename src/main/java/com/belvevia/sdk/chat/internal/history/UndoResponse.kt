/*
 * Lists deleted message IDs alongside a nullable feedback URL, via FeedbackProvider.
 */
package com.belvevia.sdk.chat.internal.history

internal data class UndoResponse(val deletedMessageIds: List<String>,
                                 override val feedbackUrl: String?) : FeedbackProvider
