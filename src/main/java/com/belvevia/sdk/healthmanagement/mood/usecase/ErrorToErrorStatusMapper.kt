/*
 * RxJava function that wraps any throwable in an Error status, so the schema use case emits
 * failures as values.
 */
package com.belvevia.sdk.healthmanagement.mood.usecase

import com.belvevia.sdk.healthmanagement.experimental.status.GetMoodSchemaStatus
import io.reactivex.functions.Function

internal object ErrorToErrorStatusMapper : Function<Throwable, GetMoodSchemaStatus> {
    override fun apply(e: Throwable) = GetMoodSchemaStatus.Error(e)
}
