/*
 * Exposes three common SDK facades as static properties; each getter repeats the lookup through
 * the core SDK's internal component and API subcomponent on every read, and the object itself
 * stores nothing.
 */
package com.belvevia.sdk.common

import com.belvevia.sdk.common.experimental.CommonRxApi
import com.belvevia.sdk.core.BabylonSdk
import kotlin.jvm.JvmStatic

public object CommonSdk {
    @get:JvmStatic
    public val apiInstance: CommonApi
        get() {
            return BabylonSdk.coreSdkInternalComponent
                .getApiSubcomponent()
                .getCommonApi()
        }

    @get:JvmStatic
    public val rxApiInstance: CommonRxApi
        get() {
            return BabylonSdk.coreSdkInternalComponent
                .getApiSubcomponent()
                .getCommonRxApi()
        }

    @get:JvmStatic
    public val v2ApiInstance: CommonV2Api
        get() {
            return BabylonSdk.coreSdkInternalComponent
                .getApiSubcomponent()
                .getCommonV2Api()
        }
}
