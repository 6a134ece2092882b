/*
 * Pairs one policy id with whether the user accepted its consent.
 */
package com.belvevia.sdk.notices.policy.domain.request

data class UpdateUserPolicy(
    val policyId: String,
    val consentAccepted: Boolean
)
