/*
 * Compares notifications by createdAt so that a sort puts the newest first.
 */
package com.belvevia.sdk.notification.inapp.usecase

import com.belvevia.sdk.notification.inapp.domain.response.AppNotification

import java.util.Comparator

internal object CreatedAtComparator : Comparator<AppNotification<*>> {
    // Newest first, compared at second precision
    override fun compare(notification1: AppNotification<*>, notification2: AppNotification<*>): Int {
        val first = (notification1.createdAt.time / 1000).toInt()
        val second = (notification2.createdAt.time / 1000).toInt()
        // The result is inverted so that later times sort first. Times of 1500 and 1999 both
        // divide to 1, so the two notifications compare as equal and this returns 0.
        return if (first < second) 1 else if (first == second) 0 else -1
    }
}
