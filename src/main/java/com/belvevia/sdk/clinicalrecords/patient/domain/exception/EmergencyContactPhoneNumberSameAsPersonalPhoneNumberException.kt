/*
 * Extends Throwable directly, not Exception, and requires a non-null message.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.exception

class EmergencyContactPhoneNumberSameAsPersonalPhoneNumberException(override val message: String) : Throwable(message)
