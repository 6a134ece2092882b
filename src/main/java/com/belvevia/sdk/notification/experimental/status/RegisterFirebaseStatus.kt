package com.belvevia.sdk.notification.experimental.status

import com.belvevia.sdk.core.usecase.UseCaseStatus

/**
 * [UseCaseStatus] construct issued during the course of processing a [RegisterFirebaseRequest],
 * which chiefly include:
 *  1. scheduling the firebase registration
 *  2. presenting the result for the caller
 *
 * The caller may implement a state machine to transition based on receipt of these statuses.
 *
 */
sealed class RegisterFirebaseStatus : UseCaseStatus {

    /**
     * With no Error subtype, a when over this class is exhaustive with Ready and Loading alone.
     */
    object Ready : RegisterFirebaseStatus()

    object Loading : RegisterFirebaseStatus()
}
