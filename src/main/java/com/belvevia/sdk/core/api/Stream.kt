package com.belvevia.sdk.core.api

/**
 * A source of results that may be listened to; every listen starts a new subscription.
 */
public interface Stream<T> {

    /**
     * Starts delivering results to [streamListener]; cancelling the returned [Job] stops delivery.
     */
    public fun listen(streamListener: StreamListener<T>): Job
}
