package com.belvevia.sdk.chat.domain.request

import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.UseCaseRequest

/**
 * Use case interface input from client.
 *
 * @property query the query string which to refine back results
 * @property conversationId the current conversation id
 */
public data class GetSymptomSuggestionsRequest(
    val query: String,
    val conversationId: String
) : Request, UseCaseRequest
