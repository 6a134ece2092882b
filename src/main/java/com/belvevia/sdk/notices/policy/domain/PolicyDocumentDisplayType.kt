/*
 * Domain form of how a policy document's consent is given.
 */
package com.belvevia.sdk.notices.policy.domain

enum class PolicyDocumentDisplayType {
    EXPLICIT,
    IMPLICIT,
}
