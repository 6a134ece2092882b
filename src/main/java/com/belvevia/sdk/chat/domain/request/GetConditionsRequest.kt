package com.belvevia.sdk.chat.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

/**
 * Use case interface input from client.
 *
 * @property conversationId the current conversation id
 */
public data class GetConditionsRequest(val conversationId: String) : UseCaseRequest
