package com.belvevia.orbit

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * One flow of a [Middleware]: from the actions and the current state to the reducers it produces.
 */
typealias Orbit<STATE> = (actions: Observable<Any>, stateProvider: () -> STATE) -> Observable<(STATE) -> STATE>

/**
 * The initial state and the flows that a [BaseOrbitContainer] runs.
 */
interface Middleware<STATE : Any, SIDE_EFFECT : Any> {

    val initialState: STATE

    val orbits: List<Orbit<STATE>>
}

/**
 * Builds a [Middleware] from flows declared as `"description".perform().on<Action>()`, optionally
 * `.transform { ... }`, and ending in `.reduce { ... }`.
 */
fun <STATE : Any, SIDE_EFFECT : Any> middleware(
    initialState: STATE,
    init: OrbitsBuilder<STATE>.() -> Unit
): Middleware<STATE, SIDE_EFFECT> {
    val builder = OrbitsBuilder<STATE>().apply(init)
    return object : Middleware<STATE, SIDE_EFFECT> {
        override val initialState: STATE = initialState
        override val orbits: List<Orbit<STATE>> = builder.orbits.toList()
    }
}

class OrbitsBuilder<STATE : Any> {

    internal val orbits = mutableListOf<Orbit<STATE>>()

    /**
     * Starts a flow; the description only names it for readers.
     */
    @Suppress("UNUSED_PARAMETER", "unused")
    fun String.perform(): ActionFilter = ActionFilter()

    inner class ActionFilter {

        inline fun <reified EVENT : Any> on(): Flow<EVENT> = on(EVENT::class.java)

        fun <EVENT : Any> on(eventClass: Class<EVENT>): Flow<EVENT> =
            Flow { actions, _ -> actions.ofType(eventClass) }
    }

    inner class Flow<EVENT : Any>(private val events: (Observable<Any>, () -> STATE) -> Observable<EVENT>) {

        /**
         * Turns the events into results, typically through a use case, on a background (io) thread, so
         * that the flows which only reduce an event see the state of the time it was sent.
         */
        fun <RESULT : Any> transform(transformer: TransformerReceiver<STATE, EVENT>.() -> Observable<RESULT>): Flow<RESULT> =
            Flow { actions, stateProvider -> TransformerReceiver(stateProvider, events(actions, stateProvider).observeOn(Schedulers.io())).transformer() }

        /**
         * Ends the flow: each event becomes a reducer applied to the state of its time.
         */
        fun reduce(reducer: ReducerReceiver<STATE, EVENT>.() -> STATE) {
            orbits += { actions, stateProvider ->
                events(actions, stateProvider).map { event -> { state: STATE -> ReducerReceiver(state, event).reducer() } }
            }
        }
    }
}
