/*
 * Throwable whose required message SaveChosenGpSurgeryErrorDispatcher passes to the output.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.exception

class InvalidGpAddressFirstLineException(override val message: String) : Throwable(message)
