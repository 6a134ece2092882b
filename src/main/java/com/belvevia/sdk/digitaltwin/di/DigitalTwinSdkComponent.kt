package com.belvevia.sdk.digitaltwin.di

import com.belvevia.sdk.core.di.CoreSdkComponent
import dagger.Component

/**
 * Only bindings that CoreSdkComponent exposes as provision methods are injectable here.
 */
@Component(
    modules = [DigitalTwinSdkModule::class],
    dependencies = [CoreSdkComponent::class]
)
interface DigitalTwinSdkComponent {

    @Component.Factory
    interface Factory {
        fun create(coreSdkComponent: CoreSdkComponent): DigitalTwinSdkComponent
    }
}
