package com.belvevia.sdk.core.di.qualifier

import javax.inject.Qualifier

/**
 * Used to inject the bare Retrofit, whose client has none of the SDK's interceptors or authenticator
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Local
