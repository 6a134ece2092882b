/*
 * Decides whether someone born on a given date has not yet reached a minimum age, sixteen by
 * default.
 */
package com.belvevia.sdk.user.patient.validation

import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class UnderageValidator @Inject constructor() {
    fun isUnderage(birthday: Date, minimumAge: Int?): Boolean {
        val birthDayCalendar = Calendar.getInstance()
        birthDayCalendar.time = birthday
        birthDayCalendar.add(Calendar.YEAR, minimumAge ?: MIN_AGE)

        val todayCalender = Date()

        // Underage while birthday plus the minimum age is still in the future; reaching exactly
        // now counts as of age.
        return birthDayCalendar.time.after(todayCalender)
    }

    companion object {
        private const val MIN_AGE = 16
    }
}
