package com.belvevia.orbit

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * Runs the flows of a [Middleware]: actions sent in reach every flow, and the reducers they produce
 * are applied one at a time to the state, which [orbit] replays to each new subscriber.
 */
class BaseOrbitContainer<STATE : Any, SIDE_EFFECT : Any>(middleware: Middleware<STATE, SIDE_EFFECT>) {

    private val actions = PublishRelay.create<Any>()

    private val state = BehaviorRelay.createDefault(middleware.initialState)

    val orbit: Observable<STATE> = state.hide()

    init {
        Observable
            .merge(middleware.orbits.map { it(actions, { state.value!! }) })
            .subscribe { reducer -> synchronized(state) { state.accept(reducer(state.value!!)) } }
    }

    fun sendAction(action: Any) {
        actions.accept(action)
    }
}
