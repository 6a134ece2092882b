/*
 * Carries the patient id and code that addConsumerNetwork turns into a redemption.
 */
package com.belvevia.sdk.user.consumernetwork.gateway.queries

internal data class AddConsumerNetworkGatewayRequest(
  val patientId: String,
  val code: String
)
