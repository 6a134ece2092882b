/*
 * Response holding two separate lists of mood triggers: suggestions and triggers.
 */
package com.belvevia.sdk.healthmanagement.mood.domain.response

data class MoodTriggersResponse(val suggestions: List<MoodTrigger>, val triggers: List<MoodTrigger>)
