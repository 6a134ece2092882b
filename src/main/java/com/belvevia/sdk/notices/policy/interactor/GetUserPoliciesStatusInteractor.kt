/*
 * Reads the current user's policy statuses from the gateway, doing the work on the io scheduler
 * and delivering them on the main scheduler to the output, or the failure to the error dispatcher
 * with the same output.
 */
package com.belvevia.sdk.notices.policy.interactor

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.NoArgInteractor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.notices.policy.api.PoliciesGateway
import com.belvevia.sdk.notices.policy.domain.output.GetUserPoliciesStatusOutput

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class GetUserPoliciesStatusInteractor @Inject constructor(
    private val policiesGateway: PoliciesGateway,
    private val schedulers: RxJava2Schedulers,
    private val outputErrorDispatcher: OutputErrorDispatcher
) : NoArgInteractor<Output> {

    override fun execute(output: Output): Disposable {
        // Any Output other than GetUserPoliciesStatusOutput makes this cast throw
        // ClassCastException.
        val getOutput = output as GetUserPoliciesStatusOutput

        // Disposing the returned Disposable stops either callback from being invoked afterwards.
        return policiesGateway.getUserPolicies()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                { policies -> getOutput.onUserPoliciesStatusLoaded(policies) },
                { throwable -> outputErrorDispatcher.dispatch(throwable, getOutput) }
            )
    }

}
