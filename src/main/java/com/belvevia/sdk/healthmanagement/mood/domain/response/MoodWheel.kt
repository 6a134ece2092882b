/*
 * Holds a mood wheel as a list of rings.
 */
package com.belvevia.sdk.healthmanagement.mood.domain.response

data class MoodWheel(val rings: List<Ring>)
