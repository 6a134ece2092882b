/*
 * RxJava function that wraps a fetched mood schema in a Ready status; the schema use case maps the
 * gateway result through it.
 */
package com.belvevia.sdk.healthmanagement.mood.usecase

import com.belvevia.sdk.healthmanagement.experimental.status.GetMoodSchemaStatus
import com.belvevia.sdk.healthmanagement.mood.domain.response.MoodSchema
import io.reactivex.functions.Function

internal object MoodSchemaToReadyStatusMapper : Function<MoodSchema, GetMoodSchemaStatus> {
    override fun apply(schema: MoodSchema) = GetMoodSchemaStatus.Ready(schema)
}
