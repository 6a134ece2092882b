package com.belvevia.sdk.core.api

/**
 * Progress of a [Call] seen as a stream: [Loading] first, then a [Result] or a [Failure].
 */
public sealed class Status<out T> {

    public object Loading : Status<Nothing>()

    public data class Result<out T>(val data: T) : Status<T>()

    public data class Failure(val exception: Throwable) : Status<Nothing>()
}
