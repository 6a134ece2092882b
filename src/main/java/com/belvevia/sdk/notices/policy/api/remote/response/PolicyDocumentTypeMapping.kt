package com.belvevia.sdk.notices.policy.api.remote.response

import com.belvevia.sdk.notices.policy.domain.PolicyDocumentType

/**
 * Mapping from remote policy document type String to [PolicyDocumentType]
 */
fun String.toPolicyDocumentType(): PolicyDocumentType = when (this) {
    "privacy_policy" -> PolicyDocumentType.PRIVACY_POLICY
    "terms_and_conditions" -> PolicyDocumentType.TERMS_AND_CONDITIONS
    else -> PolicyDocumentType.OTHER
}
