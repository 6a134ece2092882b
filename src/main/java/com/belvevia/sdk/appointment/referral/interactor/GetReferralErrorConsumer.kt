/*
 * Casts a failure from fetching one referral to Throwable and hands it, with the output, to the
 * interactor's error dispatcher.
 */
package com.belvevia.sdk.appointment.referral.interactor

import com.belvevia.sdk.appointment.referral.domain.output.GetReferralOutput

import io.reactivex.functions.Consumer

internal class GetReferralErrorConsumer<T>(
    private val interactor: GetReferralInteractor,
    private val output: GetReferralOutput
) : Consumer<T> {

    override fun accept(t: T) {
        val error = t as Throwable
        interactor.outputErrorDispatcher.dispatch(error, output)
    }
}
