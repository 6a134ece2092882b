/*
 * Splits programmes into two lists, where only the available entries carry an id and a status.
 */
package com.belvevia.sdk.healthmanagement.programmes.domain.response

data class ProgrammesResponse(
    val availableProgrammes: List<AvailableProgramme>,
    val unavailableProgrammes: List<UnavailableProgramme>
)
