/*
 * Fetches one policy's full document by id: the request carries the id, the gateway call runs on
 * the io scheduler, and the loaded policy or the error is handed back on the main scheduler to the
 * output or the error dispatcher.
 */
package com.belvevia.sdk.notices.policy.interactor

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.notices.policy.api.PoliciesGateway
import com.belvevia.sdk.notices.policy.domain.output.GetPolicyFullDocumentOutput
import com.belvevia.sdk.notices.policy.domain.request.GetPolicyFullDocumentsRequest

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class GetPolicyFullDocumentInteractor @Inject constructor(
        private val policiesGateway: PoliciesGateway,
        private val schedulers: RxJava2Schedulers,
        private val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {

    override fun execute(request: Request, output: Output): Disposable {
        // Both casts throw ClassCastException unless the request is a
        // GetPolicyFullDocumentsRequest and the output a GetPolicyFullDocumentOutput.
        val tileRequest = request as GetPolicyFullDocumentsRequest
        val getOutput = output as GetPolicyFullDocumentOutput

        // The returned Disposable lets the caller cancel the fetch; after disposal neither
        // callback runs.
        return policiesGateway.getFullPolicy(tileRequest.policyId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                        { policy -> getOutput.onPolicyFullDocumentLoaded(policy) },
                        { throwable -> outputErrorDispatcher.dispatch(throwable, getOutput) }
                )
    }

}
