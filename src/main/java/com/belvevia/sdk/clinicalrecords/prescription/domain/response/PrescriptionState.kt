/*
 * Enumerates the values of a Prescription's prescriptionState, covering fax sending, pharmacy and
 * delivery steps, creation and PDF outcomes, and UNKNOWN.
 */
package com.belvevia.sdk.clinicalrecords.prescription.domain.response

enum class PrescriptionState {
    FAX_FAILED_WILL_RETRY,
    FAX_PERMANENTLY_FAILED,
    FAX_SENDING,
    FAXED,
    FAX_NUMBER_MISSING,
    PHARMACY_SELECTED,
    PHARMACY_SUPPLIER_SELECTED,
    DELIVERY_PENDING,
    PATIENT_DECISION_PENDING,
    CONFIRMED_RECEIVED,
    PRINTED,
    PRESCRIPTION_CREATED,
    FAILED_CREATING_PRESCRIPTION_PDF,
    UNKNOWN
}
