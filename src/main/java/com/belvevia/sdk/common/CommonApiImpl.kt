/*
 * Bridges the SDK's callback-style output interfaces to three kinds of backend: enqueued calls
 * from commonV2Api, status streams from rxApi, and a no-arg interactor looked up by class in an
 * injected provider map. The stream-based methods share one shape. A single request is composed
 * into a status stream, Loading statuses are dropped, and only the first Ready or Error is kept.
 * That status is delivered on the main scheduler. Known failures reach a dedicated output
 * callback, and every other failure goes to errorDispatcher. Each method returns a Disposable that
 * the caller holds in order to cancel the work.
 */
package com.belvevia.sdk.common

import com.belvevia.sdk.common.address.domain.exception.InvalidPostcodeException
import com.belvevia.sdk.common.address.domain.output.GetAddressesForPostcodeOutput
import com.belvevia.sdk.common.address.domain.output.GetStatesOutput
import com.belvevia.sdk.common.address.domain.request.GetAddressesForPostcodeRequest
import com.belvevia.sdk.common.address.domain.request.GetStatesRequest
import com.belvevia.sdk.common.address.domain.response.AddressSuggestion
import com.belvevia.sdk.common.address.domain.response.State
import com.belvevia.sdk.common.experimental.CommonRxApi
import com.belvevia.sdk.common.experimental.request.GetCurrentRegionRequest
import com.belvevia.sdk.common.experimental.status.GetAllRegionsStatus
import com.belvevia.sdk.common.experimental.status.GetCurrentRegionStatus
import com.belvevia.sdk.common.experimental.status.GetRegionByIsoCodeStatus
import com.belvevia.sdk.common.experimental.status.SetLanguageStatus
import com.belvevia.sdk.common.insurance.domain.output.GetInsuranceCompaniesOutput
import com.belvevia.sdk.common.insurance.interactor.InsuranceCompaniesInteractor
import com.belvevia.sdk.common.language.domain.output.SetLanguageOutput
import com.belvevia.sdk.common.language.domain.request.SetLanguageRequest
import com.belvevia.sdk.common.locale.domain.exception.RegionNotFoundException
import com.belvevia.sdk.common.locale.domain.output.GetAvailableRegionsOutput
import com.belvevia.sdk.common.locale.domain.output.GetCurrentRegionOutput
import com.belvevia.sdk.common.locale.domain.output.GetRegionByIsoCodeOutput
import com.belvevia.sdk.common.locale.domain.request.GetAllRegionsRequest
import com.belvevia.sdk.common.locale.domain.request.GetRegionByIsoCodeRequest
import com.belvevia.sdk.core.api.Callback
import com.belvevia.sdk.core.api.toDisposable
import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.NoArgInteractor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import javax.inject.Inject
import javax.inject.Provider

/**
 * noArgInteractorProviders is keyed by interactor class, and an entry is resolved only when its
 * method runs. The schedulers decide where stream work subscribes and where results are delivered.
 */
class CommonApiImpl @Inject constructor(
    private val noArgInteractorProviders: Map<Class<*>, @JvmSuppressWildcards Provider<NoArgInteractor<out Output>>>,
    private val rxApi: CommonRxApi,
    private val commonV2Api: CommonV2Api,
    private val errorDispatcher: OutputErrorDispatcher,
    private val schedulers: RxJava2Schedulers,
    private val log: BabyLog
) : CommonApi {

    override fun getAddressesForPostcode(
        request: GetAddressesForPostcodeRequest,
        output: GetAddressesForPostcodeOutput
    ): Disposable {
        // apply returns the call itself after enqueue, so the Disposable comes from the same call
        // whose callback was registered.
        return commonV2Api.getAddressesForPostcode(request).apply {
            enqueue(object : Callback<List<AddressSuggestion>> {
                override fun onException(throwable: Throwable) {
                    // An InvalidPostcodeException gets its own callback so the caller can tell bad
                    // input apart from other failures, which go through the generic dispatcher.
                    when (throwable) {
                        is InvalidPostcodeException -> output.onInvalidPostcode(throwable)
                        else -> errorDispatcher.dispatch(throwable, output)
                    }
                }

                override fun onResult(data: List<AddressSuggestion>) =
                    output.onAddressSuggestionsFetched(data)
            })
        }.toDisposable()
    }

    override fun getAvailableRegions(output: GetAvailableRegionsOutput): Disposable {
        // filter drops Loading, and take(1) then passes on only the first Ready or Error and ends
        // the subscription. For a stream of Loading, Loading, Ready(regions),
        // onAvailableRegionsRetrieved runs exactly once. subscribeOn puts the upstream work on io,
        // and observeOn moves delivery to main. The when is an expression that yields a lambda,
        // which is then invoked. Its Loading branch is a no-op lambda, present only to complete
        // the when, because the filter keeps Loading out.
        return Observable.just(GetAllRegionsRequest())
            .compose(rxApi.allRegions)
            .filter(AllRegionsLoadingFilter)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(Consumer<GetAllRegionsStatus> { status ->
                when (status) {
                    is GetAllRegionsStatus.Ready -> {
                        { output.onAvailableRegionsRetrieved(status.regions) }
                    }

                    is GetAllRegionsStatus.Error -> {
                        { errorDispatcher.dispatch(status.throwable, output) }
                    }

                    is GetAllRegionsStatus.Loading -> {
                        {}
                    }
                }.invoke()
            }, Consumer { throwable ->
                errorDispatcher.dispatch(throwable, output)
            })
    }

    /**
     * Follows the same single-shot pattern as getAvailableRegions. GetCurrentRegionRequest is used
     * as an object, not constructed per call.
     */
    override fun getCurrentRegion(output: GetCurrentRegionOutput): Disposable {
        return Observable.just(GetCurrentRegionRequest)
            .compose(rxApi.currentRegion)
            .filter(CurrentRegionLoadingFilter)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(Consumer<GetCurrentRegionStatus> { status ->
                when (status) {
                    is GetCurrentRegionStatus.Ready -> {
                        { output.onCurrentRegionFetched(status.region) }
                    }

                    is GetCurrentRegionStatus.Error -> {
                        { errorDispatcher.dispatch(status.throwable, output) }
                    }

                    is GetCurrentRegionStatus.Loading -> {
                        {}
                    }
                }.invoke()
            }, Consumer { throwable ->
                errorDispatcher.dispatch(throwable, output)
            })
    }

    override fun getInsuranceCompanies(output: GetInsuranceCompaniesOutput): Disposable {
        // Logs the output's toString before resolving the interactor.
        log.d("Executing common sdk no arg usecase with output %s", output.toString())

        // getValue throws if no provider is registered for InsuranceCompaniesInteractor. Type
        // erasure leaves the cast unchecked, so the output passed must be one that this interactor
        // actually handles.
        @Suppress("UNCHECKED_CAST")
        val interactor = noArgInteractorProviders.getValue(InsuranceCompaniesInteractor::class.java).get() as
                NoArgInteractor<Output>

        // The interactor runs the work itself, and its Disposable is returned unchanged.
        return interactor.execute(output)
    }

    override fun getRegionByIsoCode(
        request: GetRegionByIsoCodeRequest,
        output: GetRegionByIsoCodeOutput
    ): Disposable {
        // Not-found is treated as an expected result. RegionNotFoundException is mapped to
        // onRegionNotFoundError both when it arrives as an Error status and when it reaches the
        // stream's error consumer, so the caller sees the same callback either way.
        return Observable.just(request)
            .compose(rxApi.regionByIsoCode)
            .filter(RegionLoadingFilter)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(Consumer<GetRegionByIsoCodeStatus> { status ->
                when (status) {
                    is GetRegionByIsoCodeStatus.Ready -> {
                        { output.onRegionFetched(status.region) }
                    }
                    is GetRegionByIsoCodeStatus.Error -> {
                        {
                            // The throwable is read into a local so the when below can type-check
                            // it once.
                            val throwable = status.throwable
                            when (throwable) {
                                is RegionNotFoundException -> output.onRegionNotFoundError()
                                else -> errorDispatcher.dispatch(throwable, output)
                            }
                        }
                    }

                    is GetRegionByIsoCodeStatus.Loading -> {
                        {}
                    }
                }.invoke()
            }, Consumer { throwable ->
                when (throwable) {
                    is RegionNotFoundException -> output.onRegionNotFoundError()
                    else -> errorDispatcher.dispatch(throwable, output)
                }
            })
    }

    override fun getStates(request: GetStatesRequest, output: GetStatesOutput): Disposable {
        // Unlike getAddressesForPostcode, getStates has no dedicated exception case, so every
        // failure goes to the error dispatcher.
        return commonV2Api.getStates(request)
            .apply {
                enqueue(object : Callback<List<State>> {
                    override fun onException(throwable: Throwable) {
                        // Any exception from the call is treated as a generic failure for this
                        // output.
                        errorDispatcher.dispatch(throwable, output)
                    }

                    override fun onResult(data: List<State>) {
                        // The list is handed over as received, and an empty list still counts as a
                        // success.
                        output.onStatesRetrieved(data)
                    }
                })
            }
            .toDisposable()
    }

    override fun setLanguage(
        request: SetLanguageRequest,
        output: SetLanguageOutput
    ): Disposable {
        // rxApi.setLanguage is called as a function to obtain the transformer, unlike the
        // property-style transformers used above. Only completion is reported, through
        // onLanguageSet, with no data. Here the Loading branch throws instead of being a no-op. In
        // RxJava 2, an exception thrown inside the onNext consumer disposes the subscription and
        // is passed to the error consumer, so it would reach errorDispatcher.
        return Observable.just(request)
            .compose(rxApi.setLanguage())
            .filter(SetLanguageLoadingFilter)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(Consumer<SetLanguageStatus> { status ->
                when (status) {
                    is SetLanguageStatus.Ready -> {
                        { output.onLanguageSet() }
                    }

                    is SetLanguageStatus.Error -> {
                        { errorDispatcher.dispatch(status.throwable, output) }
                    }

                    is SetLanguageStatus.Loading -> {
                        // We should not output loading state
                        throw IllegalStateException("Loading state should not hit the subscriber")
                    }
                }.invoke()
            }, Consumer { throwable ->
                errorDispatcher.dispatch(throwable, output)
            })
    }

    /**
     * Each loading filter is a stateless singleton typed on the base UseCaseStatus. It returns
     * false only for its own Loading type, so every other status passes. This filter serves
     * getRegionByIsoCode.
     */
    private object RegionLoadingFilter : Predicate<UseCaseStatus> {
        override fun test(useCaseStatus: UseCaseStatus) =
            useCaseStatus !is GetRegionByIsoCodeStatus.Loading
    }

    /**
     * Drops GetCurrentRegionStatus.Loading for getCurrentRegion.
     */
    private object CurrentRegionLoadingFilter : Predicate<UseCaseStatus> {
        override fun test(useCaseStatus: UseCaseStatus) =
            useCaseStatus !is GetCurrentRegionStatus.Loading
    }

    /**
     * Drops SetLanguageStatus.Loading, which keeps the throwing Loading branch in setLanguage from
     * being reached.
     */
    private object SetLanguageLoadingFilter : Predicate<UseCaseStatus> {
        override fun test(useCaseStatus: UseCaseStatus) =
            useCaseStatus !is SetLanguageStatus.Loading
    }

    /**
     * Drops GetAllRegionsStatus.Loading for getAvailableRegions.
     */
    private object AllRegionsLoadingFilter : Predicate<UseCaseStatus> {
        override fun test(useCaseStatus: UseCaseStatus) =
            useCaseStatus !is GetAllRegionsStatus.Loading
    }
}
