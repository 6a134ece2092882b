package com.belvevia.sdk.core.di.qualifier

import javax.inject.Qualifier

/**
 * Used to inject an elements limited to the SDK
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Sdk
