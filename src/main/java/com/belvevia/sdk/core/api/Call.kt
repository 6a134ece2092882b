package com.belvevia.sdk.core.api

import androidx.annotation.CheckResult

/**
 * A Call runs only once. A second execute or enqueue throws IllegalStateException. Cancellation is
 * best-effort, and a completed Call stays uncancelled. suppressGlobalAuthErrors returns a new
 * Call, so keep its result and run that one. Once a 401 has reached the global stream, suppression
 * cannot retract it.
 */
public interface Call<T> {

    /**
     * Blocks and returns the result.
     *
     * A [IllegalStateException] will be thrown if the Call has already been executed or enqueued.
     *
     * @throws IOException on error
     * @throws IllegalStateException when executed or enqueued
     */
    public fun execute(): T

    /**
     * Asynchronously executes the Call.
     *
     * @throws IllegalStateException when executed or enqueued
     */
    public fun enqueue(callback: Callback<T>)

    /**
     * Cancels the request if possible.
     *
     * Requests may be canceled at any point. As such there is no guarantee that the request will be canceled and it could still succeed.
     *
     * If the Call was already completed it can no longer be canceled.
     */
    public fun cancel()

    /**
     * Return a flag to indicate whether this Call has been canceled.
     *
     * @return true if cancelled, false otherwise
     */
    public val cancelled: Boolean

    /**
     * Indicates if this call will emit 401 errors that flow through [BabylonSdk.globalAuthenticationErrorStream].
     *
     * @return true if 401 errors can be emitted and false otherwise.
     */
    public val emitGlobalAuthErrors: Boolean

    /**
     * Return a flag to indicate whether this Call has been executed.
     *
     * @return true if executed, false otherwise
     */
    public val executed: Boolean

    /**
     * Returns a new Call that will skip the global 401 error from being emitted from [BabylonSdk.globalAuthenticationErrorStream].
     *
     * Note: Once a 401 error has been encountered it is no longer possible for this call to also signal the global stream. Ie "may" in
     * "may emit".
     */
    @CheckResult
    public fun suppressGlobalAuthErrors(): Call<T>
}
