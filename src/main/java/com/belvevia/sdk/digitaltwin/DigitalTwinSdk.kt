package com.belvevia.sdk.digitaltwin

import com.belvevia.sdk.core.BabylonSdk
import com.belvevia.sdk.digitaltwin.di.DaggerDigitalTwinSdkComponent

import kotlin.jvm.JvmStatic

/**
 * The main entry point to the DigitalTwin Sdk module.
 * @sample <code>
 *
 *     val digitalTwinApi = DigitalTwinSdk.apiInstance
 *
 *     // Creating & Loading the view is the primary method.
 *     val digitalTwinView = digitalTwinApi.create(someActivity, unityPlayerOutput)
 *     digitalTwinApi.load(digitalTwinData)
 *     myLayout.addView(digitalTwinView)
 *
 *     // Allow input
 *     digitalTwinView.isEnabled = true
 *
 *     // And that's it! You can now interact with the digital twin.
 * </code>
 * Requirements: Needs to be initialised via the method of [BabylonSdk.init]
 *
 */
object DigitalTwinSdk {

    /**
     * JvmStatic lets Java call DigitalTwinSdk.getApiInstance() directly, without going through
     * INSTANCE.
     */
    @JvmStatic
    val apiInstance: DigitalTwinApi
        get() {
            // Every read builds a new component and needs BabylonSdk.init to have run, so keep the
            // returned instance.
            return DaggerDigitalTwinSdkComponent.factory()
                    .create(BabylonSdk.coreSdkComponent)
                    .digitalTwinApi()
                    .get()
        }
}
