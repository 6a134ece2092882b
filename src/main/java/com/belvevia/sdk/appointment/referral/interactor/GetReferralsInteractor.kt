/*
 * Fetches every referral of one appointment. The request and output are cast to their list types,
 * the gateway Single runs on the io scheduler, and it is observed on the main scheduler. The list
 * goes to GetReferralsSuccessConsumer, and an error goes to GetReferralsErrorConsumer, which
 * reaches outputErrorDispatcher through this interactor. The returned Disposable cancels the
 * pending fetch.
 */
package com.belvevia.sdk.appointment.referral.interactor

import com.belvevia.sdk.appointment.referral.domain.output.GetReferralsOutput
import com.belvevia.sdk.appointment.referral.domain.request.GetReferralsRequest
import com.belvevia.sdk.appointment.referral.gateway.ReferralGateway
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class GetReferralsInteractor @Inject constructor(
    private val referralGateway: ReferralGateway,
    private val rxJava2Schedulers: RxJava2Schedulers,
    internal val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {

    override fun execute(request: Request, output: Output): Disposable {
        // A request or output of the wrong type throws here, before any gateway call.
        val safeRequest = request as GetReferralsRequest
        val safeOutput = output as GetReferralsOutput
        return referralGateway.getReferrals(safeRequest.appointmentId)
            .subscribeOn(rxJava2Schedulers.io())
            .observeOn(rxJava2Schedulers.main())
            .subscribe(
                GetReferralsSuccessConsumer(safeOutput),
                GetReferralsErrorConsumer(this, safeOutput)
            )
    }
}
