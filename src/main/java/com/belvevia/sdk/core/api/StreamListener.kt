package com.belvevia.sdk.core.api

/**
 * Receives the results of a [Stream]; after error or completed nothing more arrives.
 */
public interface StreamListener<T> {

    public fun nextResult(result: T)

    public fun error(throwable: Throwable)

    public fun completed()
}
