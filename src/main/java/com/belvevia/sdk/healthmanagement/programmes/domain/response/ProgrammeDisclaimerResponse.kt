/*
 * Disclaimer made of a plain title and button label around a body of Content from the management
 * package.
 */
package com.belvevia.sdk.healthmanagement.programmes.domain.response

import com.belvevia.sdk.healthmanagement.management.domain.response.Content

data class ProgrammeDisclaimerResponse(
    val title: String,
    val body: Content,
    val button: String
)
