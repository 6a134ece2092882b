/*
 * Wraps one PolicyDocument with a boolean actionRequired flag, and equality compares both.
 */
package com.belvevia.sdk.notices.policy.domain.response

data class UserPolicyDocument(val policyDocument: PolicyDocument, val actionRequired: Boolean)
