/*
 * Throwable whose required message SaveChosenGpSurgeryErrorDispatcher passes to the output.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.exception

class InvalidGpSurgeryNameException(override val message: String) : Throwable(message)
