/*
 * Gives an ask-clinician input callback its starting data and the sender it should use to submit.
 */
package com.belvevia.sdk.chat.domain.input.askclinician

import com.belvevia.sdk.chat.domain.input.text.InputBinder
import com.belvevia.sdk.chat.internal.domain.response.Input

import javax.inject.Inject

class AskClinicianInputBinder @Inject constructor(private val askClinicianInputSender: AskClinicianInputSender):
        InputBinder<AskClinicianInputCallback, Input.TextAndFiles> {
    override fun bind(inputCallback: AskClinicianInputCallback, input: Input.TextAndFiles?) {
        // The input argument is ignored here, so the starting message is always null.
        inputCallback.bind(AskClinicianInputData(null), askClinicianInputSender)
    }
}
