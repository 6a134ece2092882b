package com.ixsafen.android.sdk.capture.utils

import io.reactivex.Single

/**
 * Wraps a value that is already known in a [Single] that emits it at once.
 */
fun <T : Any> T.asSingle(): Single<T> = Single.just(this)
