/*
 * Builds the fingerprint-auth configuration the caller needs and delivers it to the caller's
 * output. It combines two independent flags: whether the fingerprint gateway reports support, and
 * whether SDK settings have the feature switched on. Both reads run on the io scheduler, and the
 * result comes back on the main scheduler. Errors go to the shared error dispatcher, not to a
 * callback on the output.
 */
package com.belvevia.sdk.auth.fingerprint.interactor

import com.belvevia.sdk.auth.fingerprint.domain.output.LoadFingerprintAuthConfigurationOutput
import com.belvevia.sdk.auth.fingerprint.domain.response.FingerprintAuthConfiguration
import com.belvevia.sdk.auth.fingerprint.gateway.FingerprintAuthGateway
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.NoArgInteractor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.settings.gateway.SdkSettingsGateway
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject

internal class LoadFingerprintAuthConfigurationInteractor @Inject constructor(
        private val fingerprintAuthManager: FingerprintAuthGateway,
        private val sdkSettingsGateway: SdkSettingsGateway,
        private val schedulers: RxJava2Schedulers,
        private val outputErrorDispatcher: OutputErrorDispatcher
) : NoArgInteractor<Output> {

    override fun execute(output: Output): Disposable {
        // The cast throws before the Single is built, so a wrong Output type fails inside execute
        // itself and never reaches the error dispatcher; after it, output is smart-cast for the
        // success callback.
        output as LoadFingerprintAuthConfigurationOutput

        // Single.create defers both reads until subscription, so they run on the io scheduler
        // chosen by subscribeOn. An exception thrown by either read here becomes an onError for
        // the dispatcher.
        return Single
                .create<FingerprintAuthConfiguration> { emitter ->
                    val isFingerprintAuthSupported = fingerprintAuthManager.isSupported()
                    val isFingerprintAuthEnabled = sdkSettingsGateway.isFingerprintAuthEnabled()

                    // The flags are copied as they are and not reconciled, so a result can say
                    // enabled while also saying not available.
                    emitter.onSuccess(FingerprintAuthConfiguration(
                            isAvailable = isFingerprintAuthSupported,
                            isEnabled = isFingerprintAuthEnabled))
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({ configuration ->
                    output.onFingerprintAuthConfigurationLoaded(configuration)

                }, { error ->
                    outputErrorDispatcher.dispatch(error, output)
                })
    }
}
