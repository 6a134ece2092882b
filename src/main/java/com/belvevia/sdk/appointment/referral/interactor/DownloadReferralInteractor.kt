/*
 * Runs the referral download use case by casting the generic request and output to their download
 * types and then starting the gateway download. The download runs on the io scheduler, and its
 * result is delivered on the main scheduler. On completion, DownloadStartedAction notifies the
 * output; on an error, DownloadErrorConsumer reports through this interactor's
 * outputErrorDispatcher. The returned Disposable lets the caller cancel the subscription.
 */
package com.belvevia.sdk.appointment.referral.interactor

import com.belvevia.sdk.appointment.referral.domain.output.DownloadReferralOutput
import com.belvevia.sdk.appointment.referral.domain.request.DownloadReferralRequest
import com.belvevia.sdk.appointment.referral.gateway.ReferralGateway
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class DownloadReferralInteractor @Inject constructor(
    private val schedulers: RxJava2Schedulers,
    private val referralGateway: ReferralGateway,
    internal val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {

    override fun execute(request: Request, output: Output): Disposable {
        // A request or output of any other type makes these casts throw ClassCastException before
        // the gateway is called.
        val safeRequest = request as DownloadReferralRequest
        val safeOutput = output as DownloadReferralOutput
        return referralGateway.downloadReferral(safeRequest.appointmentId, safeRequest.referralId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                DownloadStartedAction(
                    output = safeOutput
                ),
                DownloadErrorConsumer(
                    interactor = this,
                    output = safeOutput
                )
            )
    }
}
