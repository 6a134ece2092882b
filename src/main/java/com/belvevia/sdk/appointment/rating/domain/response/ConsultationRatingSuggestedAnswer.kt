/*
 * One answer option as an id and text, compared by value.
 */
package com.belvevia.sdk.appointment.rating.domain.response

data class ConsultationRatingSuggestedAnswer(val id: String, val answer: String)
