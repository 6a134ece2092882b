/*
 * Two-value enum giving the rating prompt type carried by HealthManagementRatingRequest.
 */
package com.belvevia.sdk.healthmanagement.management.domain.request

enum class RatingPromptType {
    IN_APP,
    PUSH
}
