/*
 * Receives the fetched value as Any and casts it to Referral before passing it to
 * onGetReferralSuccess; a null or a value of another type makes the cast throw.
 */
package com.belvevia.sdk.appointment.referral.interactor

import com.belvevia.sdk.appointment.referral.domain.output.GetReferralOutput
import com.belvevia.sdk.appointment.referral.domain.response.Referral

import io.reactivex.functions.Consumer

internal class GetReferralSuccessConsumer(private val output: GetReferralOutput) : Consumer<Any> {

    override fun accept(value: Any?) {
        output.onGetReferralSuccess(value as Referral)
    }
}
