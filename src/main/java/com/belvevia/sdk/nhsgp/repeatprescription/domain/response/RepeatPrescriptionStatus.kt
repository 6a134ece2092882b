/*
 * Models each state a repeat prescription can be in as its own subtype, carrying just the dates
 * that state needs, so a when over it can be exhaustive.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.domain.response

import java.util.Date

sealed class RepeatPrescriptionStatus {
    data class ReorderNow(
        val lastOrdered: Date?
    ) : RepeatPrescriptionStatus()

    /**
     * The days left are kept as a String rather than a number.
     */
    data class ReorderSoon(
        val daysLeftUntilReorder: String,
        val lastOrdered: Date?
    ) : RepeatPrescriptionStatus()

    data class Checking(
        val lastOrdered: Date?
    ) : RepeatPrescriptionStatus()

    /**
     * AvailableToOrder and Archived hold no data, so each is a single shared object.
     */
    object AvailableToOrder : RepeatPrescriptionStatus()

    data class ReadyToCollect(
        val daysSinceReady: Date
    ) : RepeatPrescriptionStatus()

    data class FollowUpNeeded(
        val pendingOn: PendingStatus,
        val lastOrdered: Date?,
    ) : RepeatPrescriptionStatus()

    data class Collected(
        val daysSinceReady: Date,
        val collectedDate: Date,
    ): RepeatPrescriptionStatus()

    data class Delivered(
        val daysSinceReady: Date,
        val deliveredDate: Date
    ) : RepeatPrescriptionStatus()

    object Archived : RepeatPrescriptionStatus()
}
