/*
 * Identifies one segment of a ring by its mood id.
 */
package com.belvevia.sdk.healthmanagement.mood.domain.response

data class Segment(val moodId: String)
