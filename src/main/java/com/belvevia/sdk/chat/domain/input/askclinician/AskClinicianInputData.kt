/*
 * Holds the starting message for an ask-clinician input; the binder passes null.
 */
package com.belvevia.sdk.chat.domain.input.askclinician

data class AskClinicianInputData(val message: String?)
