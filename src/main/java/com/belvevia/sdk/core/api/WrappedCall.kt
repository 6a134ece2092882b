/*
 * Both execute and enqueue claim the single start through markStarted, so a second run by either
 * path throws IllegalStateException. Both then go through run, which rethrows every failure and
 * also publishes an AuthenticationException to ErrorRelay when emitGlobalAuthErrors is true.
 * cancel sets a flag that the enqueued coroutine reads, and cancels the job if one was launched.
 */
package com.belvevia.sdk.core.api

import com.belvevia.sdk.core.exception.AuthenticationException
import com.belvevia.sdk.core.usecase.errors.ErrorRelay
import com.belvevia.sdk.core.usecase.errors.GlobalError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job as CoroutineJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [Call] running a suspending function once: execute blocks on it, enqueue runs it on the IO
 * dispatcher. Authentication failures also reach the global stream unless suppressed.
 */
internal class WrappedCall<T>(
    private val func: suspend () -> T,
    override val emitGlobalAuthErrors: Boolean = true
) : Call<T> {

    private val started = AtomicBoolean(false)

    @Volatile
    private var job: CoroutineJob? = null

    @Volatile
    override var cancelled: Boolean = false
        private set

    override val executed: Boolean
        get() = started.get()

    override fun execute(): T {
        markStarted()
        return runBlocking { run() }
    }

    override fun enqueue(callback: Callback<T>) {
        markStarted()
        job = CoroutineScope(Dispatchers.IO).launch {
            val result = runCatching { run() }
            // runCatching also catches the job's cancellation, so this flag is what keeps a
            // cancelled call from reaching the callback at all.
            if (!cancelled) {
                result.fold({ callback.onResult(it) }, { callback.onException(it) })
            }
        }
    }

    override fun cancel() {
        cancelled = true
        job?.cancel()
    }

    /**
     * A new, unstarted call over the same function, usable even after this one has run.
     */
    override fun suppressGlobalAuthErrors(): Call<T> = WrappedCall(func, emitGlobalAuthErrors = false)

    private fun markStarted() {
        check(started.compareAndSet(false, true)) { "Already executed" }
    }

    private suspend fun run(): T = try {
        func()
    } catch (exception: AuthenticationException) {
        if (emitGlobalAuthErrors) {
            ErrorRelay.accept(GlobalError.AuthenticationError(exception))
        }
        throw exception
    }
}
