/*
 * Sends the user's policy consent choices to the gateway, but only those marked as accepted; the
 * update runs on the io scheduler and its result or error reaches the output or error dispatcher
 * on the main scheduler.
 */
package com.belvevia.sdk.notices.policy.interactor

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.notices.policy.api.PoliciesGateway
import com.belvevia.sdk.notices.policy.domain.output.UpdateUserPoliciesStatusOutput
import com.belvevia.sdk.notices.policy.domain.request.UpdateUserPoliciesStatusRequest

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class UpdateUserPoliciesStatusInteractor @Inject constructor(
        private val policiesGateway: PoliciesGateway,
        private val schedulers: RxJava2Schedulers,
        private val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {

    override fun execute(request: Request, output: Output): Disposable {
        // Both casts throw ClassCastException for any other Request or Output types.
        val tileRequest = request as UpdateUserPoliciesStatusRequest
        val getOutput = output as UpdateUserPoliciesStatusOutput

        // For three entries where two have consentAccepted true, the gateway receives only those
        // two; if none are accepted, it is still called, with an empty list.
        val filteredList = tileRequest.updateUserPolicies.filter { it.consentAccepted }

        return policiesGateway.updateUserPolicies(filteredList)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                        { policies -> getOutput.onUserPoliciesStatusUpdated(policies) },
                        { throwable -> outputErrorDispatcher.dispatch(throwable, getOutput) }
                )
    }

}
