/*
 * Immutable symptom record of name, description and id, all non-null strings.
 */
package com.belvevia.sdk.chat.domain.response

data class Symptom(
    val symptom: String,
    val symptomDescription: String,
    val symptomId: String
)
