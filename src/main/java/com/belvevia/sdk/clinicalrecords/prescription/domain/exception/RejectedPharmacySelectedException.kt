/*
 * Wraps an underlying throwable as the cause of a distinct exception type.
 */
package com.belvevia.sdk.clinicalrecords.prescription.domain.exception

class RejectedPharmacySelectedException(
    throwable: Throwable
) : Exception(throwable)
