/*
 * Reports an issue category against one message in a conversation, with an optional user comment.
 */
package com.belvevia.sdk.chat.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

public data class ReportRequest(
    val conversationId: String,
    val messageId: String,
    val issueCategory: String,
    val userComment: String?
) : UseCaseRequest
