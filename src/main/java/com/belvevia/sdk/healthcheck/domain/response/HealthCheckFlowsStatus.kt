/*
 * Pairs a Status with a conversation id that defaults to null.
 */
package com.belvevia.sdk.healthcheck.domain.response

data class HealthCheckFlowsStatus(
    val status: Status,
    val conversationId: String? = null
)
