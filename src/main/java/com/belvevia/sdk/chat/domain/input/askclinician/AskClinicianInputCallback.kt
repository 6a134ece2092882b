/*
 * Contract for receiving ask-clinician starting data together with the sender used to submit.
 */
package com.belvevia.sdk.chat.domain.input.askclinician

interface AskClinicianInputCallback {
    fun bind(askClinicianInputData: AskClinicianInputData, askClinicianInputSender: AskClinicianInputSender)
}
