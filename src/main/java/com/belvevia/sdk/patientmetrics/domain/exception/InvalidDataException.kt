/*
 * Singleton exception that the add-data-points use case turns into InvalidData status.
 */
package com.belvevia.sdk.patientmetrics.domain.exception

object InvalidDataException : RuntimeException()
