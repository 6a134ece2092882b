/*
 * Models the three states a repeat-prescription fetch can report: Ready carries the fetched list,
 * Loading carries no data, and Error exposes its throwable through ErrorState.
 */
package com.belvevia.sdk.nhsgp.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.nhsgp.repeatprescription.domain.response.RepeatPrescription

sealed class GetRepeatPrescriptionsStatus : UseCaseStatus {

    data class Ready(val repeatPrescriptions: List<RepeatPrescription>) : GetRepeatPrescriptionsStatus()

    object Loading : GetRepeatPrescriptionsStatus()

    data class Error(override val throwable: Throwable) : GetRepeatPrescriptionsStatus(), ErrorState
}
