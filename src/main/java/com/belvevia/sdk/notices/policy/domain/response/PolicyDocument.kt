/*
 * Carries one policy document's identity, version and display text as an immutable value, with
 * only data-class behaviour.
 */
package com.belvevia.sdk.notices.policy.domain.response

import com.belvevia.sdk.notices.policy.domain.PolicyDocumentDisplayType
import com.belvevia.sdk.notices.policy.domain.PolicyDocumentType

/**
 * Equality covers all eight fields, so the same id at another version compares unequal.
 */
data class PolicyDocument(val id: String,
                          val type: PolicyDocumentType,
                          val version: String,
                          val title: String,
                          val summary: String,
                          val displayType: PolicyDocumentDisplayType,
                          val consentStatement: String,
                          val uri: String)
