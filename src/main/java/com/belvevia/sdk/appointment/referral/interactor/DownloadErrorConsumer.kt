/*
 * Passes a failure from the referral download, cast to Throwable, to the owning interactor's error
 * dispatcher together with the download output.
 */
package com.belvevia.sdk.appointment.referral.interactor

import com.belvevia.sdk.appointment.referral.domain.output.DownloadReferralOutput

import io.reactivex.functions.Consumer

internal class DownloadErrorConsumer<T>(
    private val interactor: DownloadReferralInteractor,
    private val output: DownloadReferralOutput
) : Consumer<T> {

    override fun accept(t: T) {
        val error = t as Throwable
        interactor.outputErrorDispatcher.dispatch(error, output)
    }
}
