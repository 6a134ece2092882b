/*
 * Submits one chosen date; the date parameter cannot be null.
 */
package com.belvevia.sdk.chat.domain.input.date

import java.util.Date

interface DateInputSender {
    fun sendMessage(date: Date)
}
