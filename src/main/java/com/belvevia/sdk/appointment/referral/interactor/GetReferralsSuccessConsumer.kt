/*
 * Hands the referral list from the gateway to onGetReferralSuccess on the output.
 */
package com.belvevia.sdk.appointment.referral.interactor

import com.belvevia.sdk.appointment.referral.domain.output.GetReferralsOutput
import com.belvevia.sdk.appointment.referral.domain.response.Referral

import io.reactivex.functions.Consumer

internal class GetReferralsSuccessConsumer(private val output: GetReferralsOutput) : Consumer<Any> {

    /**
     * The cast checks only that the value is a List, because element types are erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        output.onGetReferralSuccess(value as List<Referral>)
    }
}
