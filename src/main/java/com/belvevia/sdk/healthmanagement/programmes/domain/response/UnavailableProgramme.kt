/*
 * Holds only ProgrammeContent, so an unavailable programme has no id or status to act on.
 */
package com.belvevia.sdk.healthmanagement.programmes.domain.response

data class UnavailableProgramme(
    val content: ProgrammeContent
)
