package com.belvevia.orbit

import io.reactivex.Observable

/**
 * What a transformer works with: the events its flow reacts to and the state at the time it is read.
 */
class TransformerReceiver<STATE : Any, EVENT : Any>(
    private val stateProvider: () -> STATE,
    val eventObservable: Observable<EVENT>
) {

    val currentState: STATE
        get() = stateProvider()
}

/**
 * What a reducer works with: the state before the change and the event that changes it.
 */
class ReducerReceiver<STATE : Any, EVENT : Any>(
    val currentState: STATE,
    val event: EVENT
)
