package com.belvevia.sdk.core.api

/**
 * Receives the outcome of Call.enqueue, where failures arrive as a Throwable instead of being
 * thrown to the caller.
 */
public interface Callback<T> {

    /**
     * Invoked when the request is successfully executed.
     *
     * @param data The response body from the API.
     */
    public fun onResult(data: T)

    /**
     * Invoked on failure or exception during request execution.
     *
     * @param throwable The exception causing the failure.
     */
    public fun onException(throwable: Throwable)
}
