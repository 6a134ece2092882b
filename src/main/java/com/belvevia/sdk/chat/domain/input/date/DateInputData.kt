/*
 * Holds a starting date plus optional lower and upper limits; any of them may be null.
 */
package com.belvevia.sdk.chat.domain.input.date

import java.util.Date

data class DateInputData(val datePreset: Date?, val constraintMin: Date?, val constraintMax: Date?)
