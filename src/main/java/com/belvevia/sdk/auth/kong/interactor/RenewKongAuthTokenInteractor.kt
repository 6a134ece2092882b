/*
 * Renews the Kong token through the gateway on the io scheduler and reports the outcome on the
 * main scheduler. execute casts Output to RenewKongAuthTokenOutput, so any other Output type
 * throws ClassCastException. Errors go to onUnknownError, which that interface gets from Output
 * rather than declaring itself.
 */
package com.belvevia.sdk.auth.kong.interactor

import com.belvevia.sdk.auth.kong.domain.output.RenewKongAuthTokenOutput
import com.belvevia.sdk.auth.kong.gateway.KongAuthenticationGateway
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.NoArgInteractor
import com.belvevia.sdk.core.usecase.Output
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class RenewKongAuthTokenInteractor @Inject constructor(
    private val kongAuthenticationGateway: KongAuthenticationGateway,
    private val schedulers: RxJava2Schedulers
) : NoArgInteractor<Output> {
    override fun execute(output: Output): Disposable {
        val renewKongAuthTokenOutput = output as RenewKongAuthTokenOutput

        return kongAuthenticationGateway
            .renewKongToken()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribeBy(
                onError = { error -> renewKongAuthTokenOutput.onUnknownError(error) },
                onComplete = { renewKongAuthTokenOutput.onRenewKongAuthTokenSuccess() }
            )
    }
}
