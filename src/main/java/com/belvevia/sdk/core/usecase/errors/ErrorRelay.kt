/*
 * Shared broadcast of global errors to subscribers of GLOBAL_ERROR_NOTIFICATIONS.
 */
package com.belvevia.sdk.core.usecase.errors

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

object ErrorRelay {

    private val relay: Relay<GlobalError> = PublishRelay.create()

    /**
     * Keeps the first error, then drops others for ten seconds: errors at 0s, 3s and 11s deliver
     * 0s and 11s.
     */
    val GLOBAL_ERROR_NOTIFICATIONS: Observable<GlobalError> = relay
            .throttleFirst(10, TimeUnit.SECONDS)

    fun accept(globalError: GlobalError) {
        relay.accept(globalError)
    }
}
