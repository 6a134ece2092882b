/*
 * Maps each wire status one-to-one onto the domain DemographicStatus; the when is exhaustive, so
 * adding an enum constant without a branch stops compilation.
 */
package com.belvevia.sdk.user.enrollment.demographics.response

import com.belvevia.sdk.user.enrollment.domain.response.DemographicStatus

internal fun DemographicRemoteStatus.toDomainEntity(): DemographicStatus = when (this) {
    DemographicRemoteStatus.RETRIEVED -> DemographicStatus.Retrieved
    DemographicRemoteStatus.PENDING -> DemographicStatus.Pending
    DemographicRemoteStatus.FAILED -> DemographicStatus.Failed
    DemographicRemoteStatus.UNKNOWN -> DemographicStatus.Unknown
}
