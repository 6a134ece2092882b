/*
 * Input for a subscription downgrade: the patient plus the chosen reasons, given as plain strings.
 */
package com.belvevia.sdk.payment.subscription.domain.request

import com.belvevia.sdk.core.usecase.Request

data class DowngradeSubscriptionRequest(
  val patientId: String,
  val downgradeReasons: List<String>
) : Request
