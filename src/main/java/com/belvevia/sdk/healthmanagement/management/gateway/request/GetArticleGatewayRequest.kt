/*
 * Immutable value holding the id of the article a gateway should fetch.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.request

data class GetArticleGatewayRequest(
    val articleId: String
)
