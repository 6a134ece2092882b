/*
 * Domain categories a policy document can fall under.
 */
package com.belvevia.sdk.notices.policy.domain

enum class PolicyDocumentType {
    TERMS_AND_CONDITIONS,
    PRIVACY_POLICY,
    OTHER
}
