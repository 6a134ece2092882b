/*
 * Gives static access to the module's three API facades. Each property has only a getter, so every
 * read repeats the lookup through the core SDK's internal component and its API subcomponent.
 */
package com.belvevia.sdk.nhsgp

import com.belvevia.sdk.core.BabylonSdk
import com.belvevia.sdk.nhsgp.experimental.NhsGpRxApi
import kotlin.jvm.JvmStatic

/**
 * Contains static accessor methods for the NhsGpSdk
 */
object NhsGpSdk {

    /**
     * Provides an instance of the NHSGP Module
     */
    @JvmStatic
    val apiInstance: NhsGpApi
        get() = BabylonSdk.coreSdkInternalComponent
            .getApiSubcomponent()
            .getNhsGpApi()

    @JvmStatic
    val rxApiInstance: NhsGpRxApi
        get() = BabylonSdk.coreSdkInternalComponent
            .getApiSubcomponent()
            .getNhsGpRxApi()

    /**
     * This facade's methods return Call objects instead of taking output callbacks.
     */
    @JvmStatic
    val v2ApiInstance: NhsGpV2Api
        get() = BabylonSdk.coreSdkInternalComponent
            .getApiSubcomponent()
            .getNhsGpV2Api()
}
