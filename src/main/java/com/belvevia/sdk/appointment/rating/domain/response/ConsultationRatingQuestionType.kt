/*
 * Each question kind paired with its JSON string; UNKNOWN uses an uppercase string, unlike the
 * rest.
 */
package com.belvevia.sdk.appointment.rating.domain.response

enum class ConsultationRatingQuestionType(val json: String) {
    STAR_RATING(json = "star_rating"),
    MULTI_SELECT(json = "multi_select"),
    SINGLE_SELECT(json = "single_select"),
    FREE_TEXT(json = "free_text"),
    @Suppress("unused")
    UNKNOWN(json = "UNKNOWN")
}
