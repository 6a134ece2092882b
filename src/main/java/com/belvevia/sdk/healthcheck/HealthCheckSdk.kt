/*
 * Exposes the three health check APIs as static properties, each resolved from the core SDK's
 * internal component and its API subcomponent.
 */
package com.belvevia.sdk.healthcheck

import com.belvevia.sdk.core.BabylonSdk
import com.belvevia.sdk.healthcheck.experimental.HealthCheckRxApi

object HealthCheckSdk {

    @JvmStatic
    val apiInstance: HealthCheckApi
        get() = BabylonSdk.coreSdkInternalComponent
            .getApiSubcomponent()
            .getHealthCheckApi()

    @JvmStatic
    val v2ApiInstance: HealthcheckV2Api
        get() = BabylonSdk.coreSdkInternalComponent
            .getApiSubcomponent()
            .getHealthcheckV2Api()

    /**
     * Note that usage of this is experimental; the API might be subject to change.
     */
    @JvmStatic
    val rxApiInstance: HealthCheckRxApi
        get() = BabylonSdk.coreSdkInternalComponent
            .getApiSubcomponent()
            .getHealthCheckRxApi()
}
