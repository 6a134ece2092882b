/*
 * Dagger component built through its Factory from a CoreSdkComponent, whose exposed bindings can
 * satisfy what DigitalTwinSdkModule needs when resolving DigitalTwinApi.
 */
package com.belvevia.sdk.digitaltwin.di

import com.belvevia.sdk.core.di.CoreSdkComponent
import com.belvevia.sdk.digitaltwin.DigitalTwinApi
import dagger.Component
import javax.inject.Provider

@Component(
    modules = [DigitalTwinSdkModule::class],
    dependencies = [CoreSdkComponent::class]
)
interface DigitalTwinSdkComponent {

    /**
     * Returned as a Provider, so the API is resolved only when get() is called.
     */
    fun digitalTwinApi(): Provider<DigitalTwinApi>

    @Component.Factory
    interface Factory {
        fun create(coreSdkComponent: CoreSdkComponent): DigitalTwinSdkComponent
    }
}
