/*
 * Pairs a notice with whether it was accepted.
 */
package com.belvevia.sdk.notices.privacy.domain.response

data class PrivacySetting(
    val isAccepted: Boolean,
    val notice: Notice
)
