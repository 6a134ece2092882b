/*
 * Names the feedback states that a next-question lookup reports alongside its question.
 */
package com.belvevia.sdk.appointment.rating.gateway

internal enum class ConsultationRatingFeedbackStatus {
    IN_PROGRESS,
    COMPLETED,
    EXPIRED,
    UNKNOWN
}
