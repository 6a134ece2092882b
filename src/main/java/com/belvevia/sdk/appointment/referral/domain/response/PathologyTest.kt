/*
 * Holds a pathology test's identifier and name; the generated equality compares both fields.
 */
package com.belvevia.sdk.appointment.referral.domain.response

data class PathologyTest(
    val id: String,
    val name: String
)
