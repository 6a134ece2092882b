/*
 * Lists the core objects that holders of this interface can obtain from the SDK core graph,
 * including the HTTP stack, settings and auth gateways, Rx schedulers and logging. Each method
 * takes no arguments and returns an object built by Dagger, so the graph alone decides which
 * implementation and instance comes back.
 */
package com.belvevia.sdk.core.di

import android.content.Context
import android.content.res.Resources

import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.auth.experimental.v2.gateway.SessionGateway
import com.belvevia.sdk.auth.fingerprint.gateway.FingerprintAuthGateway
import com.belvevia.sdk.auth.kong.gateway.KongAuthenticationGateway
import com.belvevia.sdk.core.cache.CacheClearer
import com.belvevia.sdk.core.config.usecase.GetSdkConfigUseCase
import com.belvevia.sdk.core.di.qualifier.Sdk
import com.belvevia.sdk.core.job.JobManagerWrapper
import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.core.network.NetworkChecker
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.network.AuthorizedDownloadManager
import com.belvevia.sdk.settings.gateway.PermSettingsGateway
import com.belvevia.sdk.settings.gateway.SdkSettingsGateway
import com.belvevia.sdk.user.address.gateway.UserAddressesGateway
import com.google.gson.Gson

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

interface CoreSdkComponent {
    fun getContext(): Context
    fun babyLog(): BabyLog
    fun outputErrorDispatcher(): OutputErrorDispatcher
    @Sdk
    fun okHttpClient(): OkHttpClient
    fun clearableRegistry(): CacheClearer
    fun provideSdkSettingsGateway(): SdkSettingsGateway
    fun providePermSharedPreferenceSettingsGateway(): PermSettingsGateway
    /**
     * Exposed so consumers can create their own Retrofit service interfaces from the graph's
     * instance.
     */
    fun retrofit(): Retrofit
    fun jobManagerWrapper(): JobManagerWrapper
    fun networkChecker(): NetworkChecker

    fun getSdkConfigUseCase(): GetSdkConfigUseCase

    fun resources(): Resources
    fun fingerprintAuthManager(): FingerprintAuthGateway
    fun kongAuthenticationGateway(): KongAuthenticationGateway

    fun rxJava2Schedulers(): RxJava2Schedulers

    fun userAccountsGateway(): UserAccountsGateway

    fun userAddressesGateway(): UserAddressesGateway

    /**
     * Returns the SessionGateway from the experimental v2 auth package, as the import shows.
     */
    fun sessionGatewayV2(): SessionGateway

    fun gson(): Gson

    fun gsonConverterFactory(): GsonConverterFactory

    fun authorizedDownloadManager(): AuthorizedDownloadManager

    fun httpLoggingInterceptor(): HttpLoggingInterceptor
}
