/*
 * Wires the SDK core's Dagger graph. The abstract @Binds methods map each interface to the
 * implementation Dagger builds for it. The companion object supplies objects Dagger cannot
 * construct itself, such as Android platform singletons and a JobManagerWrapper. Nothing here is
 * called directly; Dagger reads these declarations when it generates the component.
 */
package com.belvevia.sdk.core.di

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.webkit.CookieManager
import android.webkit.WebStorage

import com.belvevia.common.util.date.Clock
import com.belvevia.common.util.date.SystemClock
import com.belvevia.sdk.common.LocaleTagProvider
import com.belvevia.sdk.core.config.info.AppInfo
import com.belvevia.sdk.core.config.info.ConfigLocalSource
import com.belvevia.sdk.core.config.info.ConfigRemoteSource
import com.belvevia.sdk.core.config.info.SdkConfigStore
import com.belvevia.sdk.core.crypto.KeyStoreEncryption
import com.belvevia.sdk.core.crypto.KeyStoreEncryptionImpl
import com.belvevia.sdk.core.device.DeviceIdProvider
import com.belvevia.sdk.core.device.SettingsDeviceIdProvider
import com.belvevia.sdk.core.job.JobManagerWrapper
import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.core.logging.TimberSdk
import com.belvevia.sdk.core.network.ConnectivityMonitor
import com.belvevia.sdk.core.network.NetworkChecker
import com.belvevia.sdk.core.rx.DefaultRxJava2Schedulers
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcherImpl
import com.belvevia.sdk.core.validator.EmailValidator
import com.belvevia.sdk.notification.push.gateway.FirebaseJobScheduler
import com.belvevia.sdk.notification.push.gateway.PushTokenCallback
import com.belvevia.sdk.notification.push.gateway.platform.RegistrationJobScheduler
import com.evernote.android.job.JobManager

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
internal abstract class CoreModule {

    @Reusable
    @Binds
    abstract fun bindBabyLog(timberSdk: TimberSdk): BabyLog

    @Binds
    abstract fun bindRxSchedulers(schedulers: DefaultRxJava2Schedulers): RxJava2Schedulers

    @Binds
    abstract fun bindConfigRemoteSource(configRemoteSource: ConfigRemoteSource): AppInfo

    @Binds
    abstract fun bindNetworkChecker(connectivityMonitor: ConnectivityMonitor): NetworkChecker

    @Reusable
    @Binds
    abstract fun bindOutputErrorDispatcher(outputErrorDispatcher: OutputErrorDispatcherImpl):
            OutputErrorDispatcher

    @Binds
    abstract fun bindEncryptionProvider(
        enc: KeyStoreEncryptionImpl
    ): KeyStoreEncryption

    @Binds
    abstract fun bindDeviceIdProvider(settingsDeviceIdProvider: SettingsDeviceIdProvider): DeviceIdProvider

    @Binds
    abstract fun bindClock(clock: SystemClock): Clock

    /**
     * Any Context injected from this graph is the Application itself, so it is application-wide
     * rather than tied to an Activity.
     */
    @Binds
    abstract fun bindContext(app: Application): Context

    @Binds
    abstract fun bindSdkConfigStore(configLocalSource: SdkConfigStore): ConfigLocalSource

    /**
     * RegistrationJobScheduler backs both PushTokenCallback and FirebaseJobScheduler; unless that
     * class is scoped, each interface receives a separate instance.
     */
    @Binds
    abstract fun bindPushGateway(pushGateway: RegistrationJobScheduler): PushTokenCallback

    @Binds
    abstract fun bindFirebaseJobScheduler(scheduler: RegistrationJobScheduler): FirebaseJobScheduler

    @Module
    companion object {

        @Provides
        @JvmStatic
        fun provideResources(context: Context): Resources {
            return context.resources
        }

        /**
         * Supplies the LocaleTagProvider binding, and RandomUuidGenerator returns a new random
         * UUID string on every getLocaleTag call.
         */
        @Provides
        @JvmStatic
        fun provideUuidGenerator(): LocaleTagProvider = RandomUuidGenerator()

        /**
         * CookieManager.getInstance returns the process-wide WebView cookie store, so every
         * consumer shares the same cookies.
         */
        @Provides
        @JvmStatic
        fun provideCookieManager(): CookieManager {
            return CookieManager.getInstance()
        }

        @Provides
        @JvmStatic
        fun provideWebStorage(): WebStorage {
            return WebStorage.getInstance()
        }

        /**
         * This method is unscoped, so it runs on every injection of JobManagerWrapper and passes
         * JobManager.create the application Context.
         */
        @Provides
        @JvmStatic
        fun provideJobManagerWrapper(context: Context): JobManagerWrapper = JobManagerWrapper(
                JobManager
                .create(context)
        )

        @Provides
        @JvmStatic
        fun provideEmailValidator(): EmailValidator = EmailValidator()
    }
}
