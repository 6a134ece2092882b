/*
 * Calls onDownloadStarted on the output when the gateway's download Completable completes, on the
 * main scheduler the interactor observes on.
 */
package com.belvevia.sdk.appointment.referral.interactor

import com.belvevia.sdk.appointment.referral.domain.output.DownloadReferralOutput

import io.reactivex.functions.Action

internal class DownloadStartedAction(
    private val output: DownloadReferralOutput
) : Action {

    override fun run() {
        output.onDownloadStarted()
    }
}
