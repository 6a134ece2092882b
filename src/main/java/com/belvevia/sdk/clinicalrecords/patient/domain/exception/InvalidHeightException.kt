/*
 * Exception subclass that requires a non-null message.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.exception

class InvalidHeightException(override val message: String) : Exception(message)
