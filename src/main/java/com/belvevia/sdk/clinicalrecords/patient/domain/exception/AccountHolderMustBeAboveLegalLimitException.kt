/*
 * Exception subclass that requires a non-null message, overriding the inherited nullable one.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.exception

class AccountHolderMustBeAboveLegalLimitException(override val message: String) : Exception(message)
