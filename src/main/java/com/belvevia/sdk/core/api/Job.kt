package com.belvevia.sdk.core.api

/**
 * Cancellation is best-effort, so cancelled can be true even though the work completed.
 */
public interface Job {

    /**
     * Cancels the job.
     *
     * Jobs may be canceled at any point. As such there is no guarantee that the job will be canceled and it could still
     * complete succesfully.
     *
     * If the job was already completed it can no longer be canceled.
     */
    public fun cancel()

    /**
     * Return a flag to indicate whether this job has been canceled.
     *
     * @return true if cancelled, false otherwise
     */
    public val cancelled: Boolean
}
