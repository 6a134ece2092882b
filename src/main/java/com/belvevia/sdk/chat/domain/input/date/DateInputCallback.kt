/*
 * Contract for receiving date starting data together with the sender used to submit.
 */
package com.belvevia.sdk.chat.domain.input.date

interface DateInputCallback {
    fun bind(dateInputData: DateInputData, dateInputSender: DateInputSender)
}
