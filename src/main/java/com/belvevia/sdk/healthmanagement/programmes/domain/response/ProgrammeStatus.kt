/*
 * Two-valued status held by each AvailableProgramme: ENABLED or DISABLED, with no third state.
 */
package com.belvevia.sdk.healthmanagement.programmes.domain.response

enum class ProgrammeStatus {
    ENABLED,
    DISABLED
}
