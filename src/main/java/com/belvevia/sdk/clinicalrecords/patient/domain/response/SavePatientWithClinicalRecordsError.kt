/*
 * Lists the ways saving a patient with clinical records can fail. Field-validation and conflict
 * cases are stateless singletons, so callers can match them by identity in a `when`, while the
 * last three cases carry data.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.response

import com.belvevia.sdk.core.usecase.ErrorState

sealed class SavePatientWithClinicalRecordsError {
    object InvalidPostcode : SavePatientWithClinicalRecordsError()
    object InvalidPhoneNumber : SavePatientWithClinicalRecordsError()
    object InvalidHeight : SavePatientWithClinicalRecordsError()
    object InvalidWeight : SavePatientWithClinicalRecordsError()
    object ClinicalTokenExpired : SavePatientWithClinicalRecordsError()
    object InvalidDateOfBirth : SavePatientWithClinicalRecordsError()
    object InvalidPhoneCountryCode : SavePatientWithClinicalRecordsError()
    object EmailAlreadyExists : SavePatientWithClinicalRecordsError()
    object EmptyCountryCodeError : SavePatientWithClinicalRecordsError()
    /**
     * Only this case also implements ErrorState, exposing the wrapped throwable through its
     * overridden property.
     */
    data class UnknownError(override val throwable: Throwable) :
        ErrorState, SavePatientWithClinicalRecordsError()

    data class AccountHolderMustBeAboveLegalLimit(val message: String) :
        SavePatientWithClinicalRecordsError()

    data class PreferredConsumerNetworkNotSpecified(val newPreferredConsumerNetworkId: String) :
        SavePatientWithClinicalRecordsError()
}
