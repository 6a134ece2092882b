package com.belvevia.sdk.digitaltwin.di

import com.belvevia.sdk.digitaltwin.DigitalTwinApi
import com.belvevia.sdk.digitaltwin.DigitalTwinUnityImpl
import dagger.Binds
import dagger.Module

/**
 * Binds the public DigitalTwinApi to its Unity implementation.
 */
@Module
abstract class DigitalTwinSdkModule {

    @Binds
    internal abstract fun bindDigitalTwinApi(impl: DigitalTwinUnityImpl): DigitalTwinApi
}
