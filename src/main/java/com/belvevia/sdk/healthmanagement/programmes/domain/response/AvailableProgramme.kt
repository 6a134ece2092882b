/*
 * Pairs a programme id with its ProgrammeStatus and its display ProgrammeContent in one value.
 */
package com.belvevia.sdk.healthmanagement.programmes.domain.response

data class AvailableProgramme(
    val programmeId: String,
    val status: ProgrammeStatus,
    val content: ProgrammeContent
)
