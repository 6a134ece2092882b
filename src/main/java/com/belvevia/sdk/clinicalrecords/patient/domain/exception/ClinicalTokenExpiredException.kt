/*
 * Throwable that only wraps an optional cause, which defaults to none.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.exception

class ClinicalTokenExpiredException(cause: Throwable? = null) : Throwable(cause)
