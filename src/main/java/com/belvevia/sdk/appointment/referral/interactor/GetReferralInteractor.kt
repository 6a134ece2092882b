/*
 * Fetches a single referral by appointment id and referral id. The generic request and output are
 * cast to their get-referral types, the gateway Single is subscribed on the io scheduler, and its
 * result is observed on the main scheduler. A success goes to GetReferralSuccessConsumer, and an
 * error goes to GetReferralErrorConsumer, which uses this interactor's outputErrorDispatcher. The
 * returned Disposable lets the caller cancel the call.
 */
package com.belvevia.sdk.appointment.referral.interactor

import com.belvevia.sdk.appointment.referral.domain.output.GetReferralOutput
import com.belvevia.sdk.appointment.referral.domain.request.GetReferralRequest
import com.belvevia.sdk.appointment.referral.gateway.ReferralGateway
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class GetReferralInteractor @Inject constructor(
    private val referralGateway: ReferralGateway,
    private val schedulers: RxJava2Schedulers,
    internal val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {

    override fun execute(request: Request, output: Output): Disposable {
        val safeRequest = request as GetReferralRequest
        val safeOutput = output as GetReferralOutput
        return referralGateway.getReferral(safeRequest.appointmentId, safeRequest.referralId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                GetReferralSuccessConsumer(
                    output = safeOutput
                ),
                GetReferralErrorConsumer(
                    interactor = this,
                    output = safeOutput
                )
            )
    }
}
