/*
 * Warning values that AggregateNhsRegistrationStatus.demographicWarning holds when it is not null.
 */
package com.belvevia.sdk.nhsgp.onboarding.domain.response

enum class DemographicWarning {
    PATIENT_NOT_NEW,
    UNKNOWN
}
