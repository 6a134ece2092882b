/*
 * Holds the same fields as PolicyDocument, plus the full text in full, as a separate immutable
 * value type.
 */
package com.belvevia.sdk.notices.policy.domain.response

import com.belvevia.sdk.notices.policy.domain.PolicyDocumentDisplayType
import com.belvevia.sdk.notices.policy.domain.PolicyDocumentType

/**
 * summary and full are independent strings, so nothing here derives one from the other or checks
 * that they agree.
 */
data class PolicyFullDocument(val id: String,
                              val type: PolicyDocumentType,
                              val version: String,
                              val title: String,
                              val summary: String,
                              val full: String,
                              val displayType: PolicyDocumentDisplayType,
                              val consentStatement: String,
                              val uri: String)
