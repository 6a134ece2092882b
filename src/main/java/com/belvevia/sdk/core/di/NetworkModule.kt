/*
 * Builds the shared networking objects. One Gson, set to an ISO 8601 date pattern, feeds one
 * GsonConverterFactory that every Retrofit here uses. Two Retrofit singletons sit on the @Sdk
 * OkHttpClient: a plain one and one with an RxJava2 call adapter. The @Local Retrofit builds its
 * own client for localhost. The unqualified OkHttpClient comes from a separate factory and is
 * unscoped, so each injection gets a new one.
 */
package com.belvevia.sdk.core.di

import androidx.test.espresso.IdlingRegistry
import com.belvevia.common.util.date.DateFormatType
import com.belvevia.sdk.auth.kong.gateway.network.KongOkHttpClientFactory
import com.belvevia.sdk.core.di.qualifier.Local
import com.belvevia.sdk.core.di.qualifier.Sdk
import com.belvevia.sdk.core.network.OkHttpClientFactory
import com.belvevia.sdk.core.test.OkHttp3IdlingResource
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.jvm.JvmStatic
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
object NetworkModule {

    @Provides
    @Singleton
    @JvmStatic
    fun provideGsonConverterFactory(gson: Gson): GsonConverterFactory {
        return GsonConverterFactory.create(gson)
    }

    @Provides
    @Singleton
    @JvmStatic
    fun provideGson(): Gson {
        // setDateFormat takes a pattern string, so java.util.Date fields are written and parsed
        // with whatever getLocalised returns when this singleton is first built.
        return GsonBuilder()
                .setDateFormat(DateFormatType.ISO_8601_STRING_DATE_FORMAT.getLocalised())
                .create()
    }

    @Provides
    @Singleton
    @JvmStatic
    fun provideDispatcher(): Dispatcher {
        val dispatcher = Dispatcher()
        // Lets Espresso wait while the dispatcher has calls in flight
        val idlingResource = OkHttp3IdlingResource(dispatcher, "Acme SDK OkHttp client")
        // Because the dispatcher is a singleton, this registration runs once per component, the
        // first time the dispatcher is requested.
        IdlingRegistry.getInstance().register(idlingResource)
        return dispatcher
    }

    @Provides
    @JvmStatic
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        // Unscoped, so each injection point receives a new interceptor at the library's default
        // level.
        return HttpLoggingInterceptor()
    }

    /**
     * validateEagerly(false) defers checking a service interface's annotations until one of its
     * methods is first called, so a malformed endpoint fails then rather than at create().
     * Relative paths in service methods resolve against the base URL.
     */
    @Provides
    @Singleton
    @JvmStatic
    @Sdk
    fun provideRetrofit(
            gsonConverterFactory: GsonConverterFactory,
            @Sdk okHttpClient: OkHttpClient
    ) = Retrofit.Builder()
                .validateEagerly(false)
                .baseUrl("https://to_be_replaced.acme.example")
                .addConverterFactory(gsonConverterFactory)
                .client(okHttpClient)
                .build()

    @Provides
    @Singleton
    @JvmStatic
    @Sdk
    fun provideOkHttpClient(okHttpClientFactory: OkHttpClientFactory): OkHttpClient {
        return okHttpClientFactory.buildClient()
    }

    @Provides
    @JvmStatic
    fun provideKongOkHttpClient(kongOkHttpClientFactory: KongOkHttpClientFactory): OkHttpClient {
        // This is the OkHttpClient injected without a qualifier, and it is unscoped, so every such
        // injection calls createClient again.
        return kongOkHttpClientFactory.createClient()
    }

    @Provides
    @Singleton
    @JvmStatic
    fun provideRxRetrofit(@Sdk okHttpClient: OkHttpClient, gsonConverterFactory: GsonConverterFactory) =
            Retrofit.Builder()
                .validateEagerly(false)
                .baseUrl("https://to_be_replaced.acme.example")
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build()

    @Provides
    @Singleton
    @JvmStatic
    @Local
    fun provideLocalRetrofit(gsonConverterFactory: GsonConverterFactory): Retrofit {
        // The client is built here rather than injected, so nothing configured by
        // OkHttpClientFactory applies to local calls.
        val client = OkHttpClient.Builder()
                .build()
        return Retrofit.Builder()
                .baseUrl("http://localhost/")
                .addConverterFactory(gsonConverterFactory)
                .client(client)
                .build()
    }

}
