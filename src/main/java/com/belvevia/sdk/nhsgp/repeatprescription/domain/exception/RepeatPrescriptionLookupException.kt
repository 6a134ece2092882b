/*
 * Unchecked exception with no message or cause, so callers needn't declare it.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.domain.exception

class RepeatPrescriptionLookupException(): RuntimeException()
