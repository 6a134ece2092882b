/*
 * Carries the patient id and payment plan id for creating a subscription.
 */
package com.belvevia.sdk.payment.subscription.gateway.request

data class CreateSubscriptionGatewayRequest(val patientId: String, val paymentPlanId: String)
