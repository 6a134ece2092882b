/*
 * Loads the policy documents through the gateway without a request argument, running the gateway
 * work on the io scheduler and handing results to the output on the main scheduler, while errors
 * go to the shared error dispatcher.
 */
package com.belvevia.sdk.notices.policy.interactor

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.NoArgInteractor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.notices.policy.api.PoliciesGateway
import com.belvevia.sdk.notices.policy.domain.output.GetPoliciesDocumentsOutput

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class GetPoliciesDocumentsInteractor @Inject constructor(
        private val policiesGateway: PoliciesGateway,
        private val schedulers: RxJava2Schedulers,
        private val outputErrorDispatcher: OutputErrorDispatcher
) : NoArgInteractor<Output> {

    override fun execute(output: Output): Disposable {
        // The caller must pass a GetPoliciesDocumentsOutput; any other Output type makes this cast
        // throw ClassCastException before any loading starts.
        val getOutput = output as GetPoliciesDocumentsOutput

        return policiesGateway.getPolicies()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                        { policies -> getOutput.onPoliciesDocumentsLoaded(policies) },
                        { throwable -> outputErrorDispatcher.dispatch(throwable, getOutput) }
                )
    }

}
