/*
 * Casts a failure from fetching an appointment's referral list to Throwable and passes it, with
 * the output, to the interactor's error dispatcher.
 */
package com.belvevia.sdk.appointment.referral.interactor

import com.belvevia.sdk.appointment.referral.domain.output.GetReferralsOutput

import io.reactivex.functions.Consumer

internal class GetReferralsErrorConsumer<T>(
    private val interactor: GetReferralsInteractor,
    private val output: GetReferralsOutput
) : Consumer<T> {

    override fun accept(t: T) {
        val error = t as Throwable
        interactor.outputErrorDispatcher.dispatch(error, output)
    }
}
