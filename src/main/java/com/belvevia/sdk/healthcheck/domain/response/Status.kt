package com.belvevia.sdk.healthcheck.domain.response

/**
 * Enum class to hold statuses
 *
 * @property COMPLETED
 *  Status completed
 * @property IN_PROGRESS
 *  Status in progress
 * @property NOT_STARTED
 *  Status not started
 * @property NOT_SENT
 *  Status not sent
 */
public enum class Status {
    /**
     * Renaming an entry changes the string that name and valueOf use.
     */
    COMPLETED,
    IN_PROGRESS,
    NOT_STARTED,
    NOT_SENT
}
