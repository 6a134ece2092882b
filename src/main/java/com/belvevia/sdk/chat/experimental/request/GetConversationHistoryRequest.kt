/*
 * Request with no fields, used as one shared instance.
 */
package com.belvevia.sdk.chat.experimental.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

object GetConversationHistoryRequest: UseCaseRequest
