/*
 * Exception whose message is optional and defaults to null.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.exception

class InvalidDateOfBirthException(override val message: String? = null) : Exception(message)
