/*
 * Gives a date input callback its sender and starting data, taking the limits from the Date input.
 */
package com.belvevia.sdk.chat.domain.input.date

import com.belvevia.sdk.chat.domain.input.text.InputBinder
import com.belvevia.sdk.chat.internal.domain.response.Input

import javax.inject.Inject

class DateInputBinder @Inject constructor(private val dateInputSender: DateInputSender): InputBinder<DateInputCallback, Input.Date> {
    override fun bind(inputCallback: DateInputCallback, input: Input.Date?) {
        // A null input leaves both limits null; the preset date is always null.
        inputCallback.bind(DateInputData(null, input?.minDate, input?.maxDate), dateInputSender)
    }
}
