/*
 * Domain allergy handed to callers: an identifier and its text.
 */
package com.belvevia.sdk.clinicalrecords.allergy.domain.response

data class Allergy(
    val id: String,
    val info: String
)
