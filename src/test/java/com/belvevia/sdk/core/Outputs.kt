package com.belvevia.sdk.core

import android.os.Looper
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.core.usecase.UseCaseRequest
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.stubbackend.StubBackend
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * Starts a call with an output of type [T] that records its callbacks, runs the main looper until
 * [count] of them have arrived (and a little longer, to catch any extra) or [timeoutMs] have
 * passed, and returns their names and arguments.
 */
internal inline fun <reified T : Output> calls(count: Int = 1, timeoutMs: Long = 20_000, start: (T) -> Disposable): List<Pair<String, List<Any?>>> {
    val calls = LinkedBlockingQueue<Pair<String, List<Any?>>>()
    val output = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        when (method.name) {
            "toString" -> T::class.java.simpleName
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.get(0)
            else -> calls.add(method.name to (args?.toList() ?: emptyList())).let { null }
        }
    } as T
    start(output)
    var end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
        if (calls.size >= count && end - System.currentTimeMillis() > 200) {
            end = System.currentTimeMillis() + 200
        }
    }
    return calls.toList()
}

/** The first callback of a call started as for [calls]: its name and arguments; fails if none arrives. */
internal inline fun <reified T : Output> callback(start: (T) -> Disposable): Pair<String, List<Any?>> =
    calls(1, start = start).firstOrNull() ?: throw AssertionError("no callback on ${T::class.java.simpleName}")

/** Runs the main looper until [test] holds, for about 10 s at most; then fails, naming the last requests. */
internal fun idleUntil(test: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (test()) return
        Thread.sleep(20)
    }
    fail("timed out; requests: " + StubBackend.requestLog().takeLast(5))
}

/** The first status after Loading that a use case gives for [request]. */
internal fun <R : UseCaseRequest, S : UseCaseStatus> UseCase<R, out S>.first(request: R): S =
    Observable.just(request).compose(this).filter { !it.javaClass.simpleName.equals("Loading") }.blockingFirst()
