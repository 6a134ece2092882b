/*
 * Adapters between the SDK's Call, Stream, Job and Callback types and RxJava Observable, Single
 * and Disposable, plus coroutine wrappers. Rx subscriptions become Jobs, and Jobs or Calls become
 * Disposables, so cancelling on either side maps to dispose or cancel on the wrapped object. Calls
 * are run through enqueue, which the Call contract allows only once per Call.
 */
@file:JvmName("APIExtensions")

package com.belvevia.sdk.core.api

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

public fun <T : Any> Observable<T>.asStream(): Stream<T> {
    return object : Stream<T> {
        override fun listen(streamListener: StreamListener<T>): Job {
            // Subscribes as soon as listen is called, and each listen call makes a separate
            // subscription to the Observable.
            val disposable = subscribeBy(
                onError = { errorInternal -> streamListener.error(errorInternal) },
                onComplete = { streamListener.completed() },
                onNext = { result -> streamListener.nextResult(result) }
            )
            return disposable.toJob()
        }
    }
}

public inline fun <reified RESULT : Any> Call<RESULT>.subscribeAsLegacyApi(
    crossinline onNext: (RESULT) -> Unit,
    crossinline onError: (Throwable) -> Unit,
): Disposable {
    this.enqueue(object : Callback<RESULT> {
        override fun onResult(data: RESULT) = onNext(data)
        override fun onException(throwable: Throwable) = onError(throwable)
    })
    // Disposing the returned value cancels this Call, which stops the request only if that is
    // still possible.
    return toDisposable()
}

public fun Disposable.toJob(): Job {
    return object : Job {

        override fun cancel() {
            this@toJob.dispose()
        }

        override val cancelled: Boolean
            get() = this@toJob.isDisposed
    }
}

public fun Job.toDisposable(): Disposable {
    return object : Disposable {
        override fun dispose() {
            this@toDisposable.cancel()
        }

        override fun isDisposed(): Boolean = this@toDisposable.cancelled
    }
}

/**
 * Runs the block on Dispatchers.Unconfined, so it starts on the subscribing thread until its first
 * suspension.
 */
public fun <T : Any> unconfinedSingle(
    block: suspend CoroutineScope.() -> T,
): Single<T> = rxSingle(
    context = Dispatchers.Unconfined,
    block = block,
)

public fun <T> wrapCall(func: suspend () -> T): Call<T> = WrappedCall(func = func)

/**
 * Enqueues the Call, handing its result or failure to the given functions.
 */
public fun <T> Call<T>.enqueue(onSuccess: (T) -> Unit, onFailure: (Throwable) -> Unit) {
    enqueue(object : Callback<T> {
        override fun onResult(data: T) = onSuccess(data)
        override fun onException(throwable: Throwable) = onFailure(throwable)
    })
}

/**
 * Runs the Call when subscribed: emits [Status.Loading], then its [Status.Result] or
 * [Status.Failure], and completes. Disposing cancels the Call.
 */
public fun <T> Call<T>.asStatusObservable(): Observable<Status<T>> = Observable.create { emitter ->
    emitter.onNext(Status.Loading)
    // Registered before enqueue so that a dispose during the request cancels the Call.
    emitter.setCancellable { cancel() }
    enqueue({ data ->
        emitter.onNext(Status.Result(data))
        // Completing after the single result ends the stream; failures arrive as a Failure value,
        // and the stream still completes normally instead of signalling onError.
        emitter.onComplete()
    }, { throwable ->
        emitter.onNext(Status.Failure(throwable))
        emitter.onComplete()
    })
}

public fun <RESULT> Call<RESULT>.toDisposable(): Disposable {
    return object : Disposable {
        override fun dispose() {
            this@toDisposable.cancel()
        }

        override fun isDisposed(): Boolean = this@toDisposable.cancelled
    }
}
