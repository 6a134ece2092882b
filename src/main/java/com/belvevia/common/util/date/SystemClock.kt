/*
 * Gives the current moment as a new Date read from the system clock.
 */
package com.belvevia.common.util.date

import java.util.Date

import javax.inject.Inject

class SystemClock @Inject constructor() : Clock {
    override fun getNow(): Date {
        return Date()
    }
}
