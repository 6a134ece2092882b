/*
 * Exposes the maps APIs as static properties for Java callers. Each getter looks up its
 * implementation from the core SDK's API subcomponent on every access rather than storing it.
 */
package com.belvevia.sdk.maps

import com.belvevia.sdk.core.BabylonSdk
import com.belvevia.sdk.maps.experimental.MapsRxApi
import kotlin.jvm.JvmStatic

object MapsSdk {

    @JvmStatic
    val apiInstance: MapsApi
        get() = BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getMapsApi()

    @JvmStatic
    val mapsV2Api: MapsV2Api
        get() = BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getMapsV2Api()

    @JvmStatic
    val rxApiInstance: MapsRxApi
        get() = BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getMapsRxApi()

}
