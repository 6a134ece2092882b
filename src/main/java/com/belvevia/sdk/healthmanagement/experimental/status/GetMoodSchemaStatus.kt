/*
 * Sealed set of states for fetching one MoodSchema: a single shared Loading object, a Ready
 * holding the schema and an Error holding the cause.
 */
package com.belvevia.sdk.healthmanagement.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthmanagement.mood.domain.response.MoodSchema

sealed class GetMoodSchemaStatus : UseCaseStatus {

    /**
     * When we are initially loading the MoodSchema
     */
    object Loading : GetMoodSchemaStatus()

    /**
     * Being a data class, two Ready values with equal schemas compare equal.
     */
    data class Ready(
        val moodSchema: MoodSchema
    ) : GetMoodSchemaStatus()

    data class Error(override val throwable: Throwable) : GetMoodSchemaStatus(), ErrorState
}
