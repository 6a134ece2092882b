/*
 * Turns a Call into a suspend function by running its blocking execute on the IO dispatcher.
 */
package com.belvevia.sdk.core.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

public suspend fun <T> Call<T>.asSuspend(): T =
    withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation {
                this@asSuspend.cancel()
            }

            // The cancellation handler is registered before execute blocks, so cancelling the
            // coroutine mid-request calls cancel() on the Call; a thrown exception resumes the
            // caller with that failure.
            continuation.resumeWith(runCatching { this@asSuspend.execute() })
        }
    }
