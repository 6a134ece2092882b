/*
 * Builds a Retrofit: get() resolves a Gson converter factory and an OkHttpClient from two separate
 * providers and passes both to NetworkModule.provideRetrofit, with a null result rejected.
 */
package com.belvevia.sdk.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory implements Factory<Retrofit> {
  private Provider<GsonConverterFactory> converterFactoryProvider;

  /**
   * Supplies the HTTP client that is passed to NetworkModule alongside the converter factory.
   */
  private Provider<OkHttpClient> clientProvider;

  public RetrofitFactory(Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<OkHttpClient> clientProvider) {
    this.converterFactoryProvider = converterFactoryProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Java evaluates arguments left to right, so the converter factory is resolved before the
   * client; both are fetched again on every call.
   */
  @Override
  public final Retrofit get() {
    return provideRetrofit(converterFactoryProvider.get(), clientProvider.get());
  }

  /**
   * Static so a caller holding both parts can build directly; a null from NetworkModule throws
   * NullPointerException with this message.
   */
  public static Retrofit provideRetrofit(GsonConverterFactory converterFactory, OkHttpClient client) {
    return Preconditions.checkNotNull(NetworkModule.provideRetrofit(converterFactory, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
