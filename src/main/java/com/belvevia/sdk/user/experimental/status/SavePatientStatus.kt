/*
 * Outcome states of saving a patient. Only Ready carries the saved Patient and only Error carries
 * the throwable. Each remaining object flags one specific validation or account rule, which a
 * caller can map to a field message.
 */
package com.belvevia.sdk.user.experimental.status

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class SavePatientStatus : UseCaseStatus {
    data class Ready(val patient: Patient) : SavePatientStatus()
    object EmptyPhoneError : SavePatientStatus()
    object InvalidPhoneError : SavePatientStatus()
    object InvalidHeightError : SavePatientStatus()
    object InvalidWeightError : SavePatientStatus()
    object EmptyFirstNameError : SavePatientStatus()
    object EmptyLastNameError : SavePatientStatus()
    object InvalidEmailError : SavePatientStatus()
    object EmptyEmailError : SavePatientStatus()
    object EmailAlreadyExists : SavePatientStatus()
    object EmailMustBeDifferentFromAccountOwner : SavePatientStatus()
    /**
     * Unlike the other validation states, this one carries its message text as a String for
     * display.
     */
    data class AccountHolderMustBeAboveLegalLimit(val errorMessage: String) : SavePatientStatus()
    object InvalidBirthdayError : SavePatientStatus()
    object EmptyPhoneCountryCodeError : SavePatientStatus()
    object InvalidPhoneCountryCode : SavePatientStatus()
    object Loading : SavePatientStatus()
    data class Error(override val throwable: Throwable) : SavePatientStatus(), ErrorState
}
