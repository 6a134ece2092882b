/*
 * Reports a health-check conversation's status through four callbacks. Only progress and
 * not-started pass a conversation id, and that id may be null.
 */
package com.belvevia.sdk.healthcheck.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface GetHealthCheckConversationStatusOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onProgress(conversationId: String?)
    fun onCompleted()
    fun onNotStarted(conversationId: String?)
    fun onNotSent()
}
