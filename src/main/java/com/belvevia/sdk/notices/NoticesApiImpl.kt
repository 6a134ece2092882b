/*
 * Serves the notices API by routing each call to an interactor picked by its class token from
 * injected provider maps, except mandatory notices, which go through a reactive pipeline. Calls
 * that take a request go through executeUseCase and request-less calls go through
 * executeNoArgUseCase. Each helper logs, gets an instance from the provider, casts it and returns
 * the Disposable from execute. Results reach callers only through the Output callbacks, and the
 * returned Disposable lets them cancel.
 */
package com.belvevia.sdk.notices

import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.NoArgInteractor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.notices.experimental.NoticesRxApi
import com.belvevia.sdk.notices.experimental.request.GetMandatoryNoticesRequest
import com.belvevia.sdk.notices.experimental.status.GetMandatoryNoticesStatus
import com.belvevia.sdk.notices.policy.domain.output.GetPoliciesDocumentsOutput
import com.belvevia.sdk.notices.policy.domain.output.GetPolicyFullDocumentOutput
import com.belvevia.sdk.notices.policy.domain.output.GetUserPoliciesStatusOutput
import com.belvevia.sdk.notices.policy.domain.output.UpdateUserPoliciesStatusOutput
import com.belvevia.sdk.notices.policy.domain.request.GetPolicyFullDocumentsRequest
import com.belvevia.sdk.notices.policy.domain.request.UpdateUserPoliciesStatusRequest
import com.belvevia.sdk.notices.policy.interactor.GetPoliciesDocumentsInteractor
import com.belvevia.sdk.notices.policy.interactor.GetPolicyFullDocumentInteractor
import com.belvevia.sdk.notices.policy.interactor.GetUserPoliciesStatusInteractor
import com.belvevia.sdk.notices.policy.interactor.UpdateUserPoliciesStatusInteractor
import com.belvevia.sdk.notices.privacy.domain.output.GetMandatoryNoticesOutput
import com.belvevia.sdk.notices.privacy.domain.output.GetNoticeOutput
import com.belvevia.sdk.notices.privacy.domain.output.GetNoticesByConsumerNetworkOutput
import com.belvevia.sdk.notices.privacy.domain.output.GetNoticesByNameOutput
import com.belvevia.sdk.notices.privacy.domain.output.GetNoticesOutput
import com.belvevia.sdk.notices.privacy.domain.output.GetPrivacySettingsOutput
import com.belvevia.sdk.notices.privacy.domain.output.SetNoticesStatusOutput
import com.belvevia.sdk.notices.privacy.domain.request.GetNoticeRequest
import com.belvevia.sdk.notices.privacy.domain.request.GetNoticesByConsumerNetworkRequest
import com.belvevia.sdk.notices.privacy.domain.request.GetNoticesByNameRequest
import com.belvevia.sdk.notices.privacy.domain.request.GetNoticesRequest
import com.belvevia.sdk.notices.privacy.domain.request.SetNoticesStatusRequest
import com.belvevia.sdk.notices.privacy.interactor.GetNoticeInteractor
import com.belvevia.sdk.notices.privacy.interactor.GetNoticesByConsumerNetworkInteractor
import com.belvevia.sdk.notices.privacy.interactor.GetNoticesByNameInteractor
import com.belvevia.sdk.notices.privacy.interactor.GetNoticesInteractor
import com.belvevia.sdk.notices.privacy.interactor.GetPrivacySettingsInteractor
import com.belvevia.sdk.notices.privacy.interactor.SetNoticesStatusInteractor

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import javax.inject.Inject
import javax.inject.Provider

/**
 * Both maps are keyed by interactor class, and each token used below must have an entry, because
 * lookups use getValue, which throws NoSuchElementException when the key is absent.
 */
internal class NoticesApiImpl @Inject constructor(
    private val interactorProviders: Map<Class<*>, @JvmSuppressWildcards Provider<Interactor<out Request, out Output>>>,
    private val noArgInteractorProviders: Map<Class<*>, @JvmSuppressWildcards Provider<NoArgInteractor<out Output>>>,
    private val babyLog: BabyLog,
    private val schedulers: RxJava2Schedulers,
    private val outputErrorDispatcher: OutputErrorDispatcher,
    private val noticesRxApi: NoticesRxApi
) : NoticesApi {

    /**
     * The cast to Interactor<Request, Output> is unchecked, so callers must pass the request and
     * output types the looked-up interactor expects; the compiler does not enforce the pairing.
     */
    @Suppress("UNCHECKED_CAST")
    private fun executeUseCase(
        interactorToken: Class<out Interactor<*, *>>,
        request: Request,
        output: Output
    ): Disposable {
        babyLog.d("Executing notices sdk usecase with request object %s", request.toString())
        // The Provider is asked for an instance on every call, so instance reuse depends on how
        // the provider is bound; execute starts the work and returns the handle used to cancel it.
        return (interactorProviders.getValue(interactorToken).get() as Interactor<Request, Output>).execute(request, output)
    }

    @Suppress("UNCHECKED_CAST")
    private fun executeNoArgUseCase(interactorToken: Class<out NoArgInteractor<*>>, output: Output): Disposable {
        // Logs the output object because there is no request to show.
        babyLog.d("Executing notices sdk no arg usecase with output %s", output.toString())
        return (noArgInteractorProviders.getValue(interactorToken).get() as NoArgInteractor<Output>).execute(output)
    }

    override fun getMandatoryNotices(output: GetMandatoryNoticesOutput): Disposable {
        // A single request is pushed through the transformer from noticesRxApi, Loading statuses
        // are dropped, and take(1) keeps the first Ready or Error and then completes, which
        // disposes the upstream. subscribeOn(io) runs the upstream work on the io scheduler, while
        // observeOn(main) delivers the result on the main scheduler.
        return Observable.just(GetMandatoryNoticesRequest)
            .compose(noticesRxApi.getMandatoryNotices())
            .filter { it !is GetMandatoryNoticesStatus.Loading }
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                {
                    // Loading never arrives here because of the filter, so only Ready, which hands
                    // its notices to the output, and Error, which goes through the shared
                    // dispatcher, do anything.
                    when (it) {
                        is GetMandatoryNoticesStatus.Ready -> output.onGetPrivacyNoticesSuccess(it.notices)
                        is GetMandatoryNoticesStatus.Error -> outputErrorDispatcher.dispatch(it.throwable, output)
                        is GetMandatoryNoticesStatus.Loading -> Unit
                    }
                },
                {
                    // Failures of the stream itself, as opposed to an Error status, bypass the
                    // dispatcher and go straight to onUnknownError.
                    output.onUnknownError(it)
                }
            )
    }

    override fun getNotice(request: GetNoticeRequest, output: GetNoticeOutput): Disposable {
        // Single-notice lookup, answered through GetNoticeOutput by its interactor.
        return executeUseCase(GetNoticeInteractor::class.java, request, output)
    }

    override fun getNotices(request: GetNoticesRequest, output: GetNoticesOutput): Disposable {
        return executeUseCase(GetNoticesInteractor::class.java, request, output)
    }

    override fun getNoticesByConsumerNetwork(
        request: GetNoticesByConsumerNetworkRequest,
        output: GetNoticesByConsumerNetworkOutput
    ): Disposable {
        // The consumer network selection travels inside the request; this class passes it on
        // unchanged.
        return executeUseCase(GetNoticesByConsumerNetworkInteractor::class.java, request, output)
    }

    override fun getNoticesByName(
        request: GetNoticesByNameRequest,
        output: GetNoticesByNameOutput
    ): Disposable {
        return executeUseCase(GetNoticesByNameInteractor::class.java, request, output)
    }

    override fun getPoliciesDocuments(output: GetPoliciesDocumentsOutput): Disposable {
        // There is no request object, so the no-arg path is used and only the output is logged.
        return executeNoArgUseCase(GetPoliciesDocumentsInteractor::class.java, output)
    }

    override fun getPolicyFullDocument(
        request: GetPolicyFullDocumentsRequest,
        output: GetPolicyFullDocumentOutput
    ): Disposable {
        // Uses the request-taking path, unlike getPoliciesDocuments, because a particular document
        // is asked for.
        return executeUseCase(GetPolicyFullDocumentInteractor::class.java, request, output)
    }

    override fun getPrivacySettings(output: GetPrivacySettingsOutput): Disposable {
        // Another no-arg use case whose interactor must be registered in noArgInteractorProviders,
        // not interactorProviders.
        return executeNoArgUseCase(GetPrivacySettingsInteractor::class.java, output)
    }

    override fun getUserPoliciesStatus(output: GetUserPoliciesStatusOutput): Disposable {
        // Reads the user's policy status with no request, through the no-arg provider map.
        return executeNoArgUseCase(GetUserPoliciesStatusInteractor::class.java, output)
    }

    override fun setNoticesStatus(
        request: SetNoticesStatusRequest,
        output: SetNoticesStatusOutput
    ): Disposable {
        // Sends the status change in the request; the outcome arrives only through
        // SetNoticesStatusOutput.
        return executeUseCase(SetNoticesStatusInteractor::class.java, request, output)
    }

    override fun updateUserPoliciesStatus(
        request: UpdateUserPoliciesStatusRequest,
        output: UpdateUserPoliciesStatusOutput
    ): Disposable {
        // Writes policy status through the request-taking path, the counterpart of
        // getUserPoliciesStatus.
        return executeUseCase(UpdateUserPoliciesStatusInteractor::class.java, request, output)
    }
}
