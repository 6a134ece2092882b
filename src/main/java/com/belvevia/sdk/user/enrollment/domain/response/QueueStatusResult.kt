package com.belvevia.sdk.user.enrollment.domain.response

/**
 * Represents the three possible results of checking the user's queue status.
 */
public sealed class QueueStatusResult {
    /**
     * User is active and not waiting in the queue.
     */
    public object ActiveUser : QueueStatusResult()

    /**
     * User is still waiting in the queue.
     */
    public object QueuedUser : QueueStatusResult()

    /**
     * User has to verify their identity first.
     */
    public object IdVerificationRequired : QueueStatusResult()
}
