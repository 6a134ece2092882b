/*
 * Lets callers read the current moment through a supplied implementation.
 */
package com.belvevia.common.util.date

import java.util.Date

interface Clock {
    fun getNow(): Date
}
