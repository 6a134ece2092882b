/*
 * A Kotlin singleton that gives static access to the three health management APIs, each fetched
 * from the core SDK's API subcomponent.
 */
package com.belvevia.sdk.healthmanagement

import com.belvevia.sdk.core.BabylonSdk
import com.belvevia.sdk.healthmanagement.experimental.HealthManagementRxApi

object HealthManagementSdk {
    @JvmStatic
    val apiInstance: HealthManagementApi
        get() = BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getHealthManagementApi()

    @JvmStatic
    val rxApiInstance: HealthManagementRxApi
        get() = BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getHealthManagementRxApi()

    @JvmStatic
    val v2ApiInstance: HealthManagementV2Api
        get() = BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getHealthManagementV2Api()
}
