/*
 * Bridges the reactive maps use cases to callback-style outputs: each request is wrapped in a
 * one-item Observable, run through the matching MapsRxApi transformer, and only the first
 * non-loading status is reported. Subscription happens on the io scheduler, and results are
 * delivered on the main scheduler. Ready statuses go to output.onSuccess, while Error statuses and
 * stream errors both go through the OutputErrorDispatcher. The returned Disposable lets the caller
 * cancel before a result arrives.
 */
package com.belvevia.sdk.maps

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.maps.experimental.MapsRxApi
import com.belvevia.sdk.maps.experimental.status.GetPlacesAtLocationStatus
import com.belvevia.sdk.maps.experimental.status.GetPlacesByReferenceStatus
import com.belvevia.sdk.maps.place.domain.output.GetPlacesAtLocationOutput
import com.belvevia.sdk.maps.place.domain.output.GetPlacesByReferenceOutput
import com.belvevia.sdk.maps.place.domain.request.GetPlacesAtLocationRequest
import com.belvevia.sdk.maps.place.domain.request.GetPlacesByReferenceRequest
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Predicate
import javax.inject.Inject

class RxMapsApiAdapter @Inject constructor(
    private val rxApi: MapsRxApi,
    private val schedulers: RxJava2Schedulers,
    private val errorDispatcher: OutputErrorDispatcher
) : MapsApi {

    override fun getPlacesAtLocation(
        request: GetPlacesAtLocationRequest,
        output: GetPlacesAtLocationOutput
    ): Disposable {
        // take(1) ends the stream after the first status the filter lets through, so Loading,
        // Loading, Ready delivers only Ready. subscribeOn affects the upstream wherever it sits in
        // the chain, so the use case runs on io while observeOn moves the subscriber to main.
        return Observable.just(request)
            .compose(rxApi.getPlacesAtLocation())
            .filter(NotLoadingAtLocationFilter)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe({
                // Each status is mapped to the action that reports it to the legacy output
                when (it) {
                    is GetPlacesAtLocationStatus.Ready -> {
                        { output.onSuccess(it.location, it.places) }
                    }
                    is GetPlacesAtLocationStatus.Loading -> {
                        // The filter above removes Loading, so this branch should not run; if it
                        // did, RxJava would route the exception to the error consumer below.
                        throw IllegalStateException("Loading status should not hit the subscriber")
                    }
                    is GetPlacesAtLocationStatus.Error -> {
                        { errorDispatcher.dispatch(it.throwable, output) }
                    }
                }.invoke()
            },
                {
                    // Errors raised by the transformer itself take the same path as an Error
                    // status.
                    errorDispatcher.dispatch(it, output)
                })
    }

    override fun getPlacesByReference(
        request: GetPlacesByReferenceRequest,
        output: GetPlacesByReferenceOutput
    ): Disposable {
        // Same pipeline as getPlacesAtLocation, but with the by-reference transformer and filter.
        return Observable.just(request)
            .compose(rxApi.getPlacesByReference())
            .filter(NotLoadingByReferenceFilter)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe({
                // Each status is mapped to the action that reports it to the legacy output
                when (it) {
                    is GetPlacesByReferenceStatus.Ready -> {
                        { output.onSuccess(it.places) }
                    }
                    is GetPlacesByReferenceStatus.Loading -> {
                        throw IllegalStateException("Loading status should not hit the subscriber")
                    }
                    is GetPlacesByReferenceStatus.Error -> {
                        { errorDispatcher.dispatch(it.throwable, output) }
                    }
                }.invoke()
            },
                {
                    errorDispatcher.dispatch(it, output)
                })
    }
}

/**
 * Passes every status except the at-location Loading. Other status types, including the
 * by-reference Loading, pass through, so this filter only fits the at-location stream.
 */
private object NotLoadingAtLocationFilter : Predicate<UseCaseStatus> {
    private fun isNotLoading(status: UseCaseStatus): Boolean {
        return status !is GetPlacesAtLocationStatus.Loading
    }

    override fun test(status: UseCaseStatus): Boolean {
        return isNotLoading(status)
    }
}

private object NotLoadingByReferenceFilter : Predicate<UseCaseStatus> {
    private fun isNotLoading(status: UseCaseStatus): Boolean {
        return status !is GetPlacesByReferenceStatus.Loading
    }

    override fun test(status: UseCaseStatus): Boolean {
        return isNotLoading(status)
    }
}
