/*
 * Lists the states a clinical token expiration check can report: Valid or Invalid as its outcome,
 * Loading while the check runs, and Error carrying the failure as an ErrorState.
 */
package com.belvevia.sdk.clinicalrecords.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class CheckClinicalTokenExpirationStatus : UseCaseStatus {

    object Valid : CheckClinicalTokenExpirationStatus()

    object Invalid : CheckClinicalTokenExpirationStatus()

    object Loading : CheckClinicalTokenExpirationStatus()

    data class Error internal constructor(override val throwable: Throwable) : CheckClinicalTokenExpirationStatus(),
        ErrorState
}
