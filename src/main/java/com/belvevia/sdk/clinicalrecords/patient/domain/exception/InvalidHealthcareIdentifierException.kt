/*
 * Unchecked RuntimeException with no message or cause, recognised only by its type.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.exception

class InvalidHealthcareIdentifierException : RuntimeException()
