package com.belvevia.sdk.user

import com.belvevia.sdk.core.BabylonSdk
import com.belvevia.sdk.user.experimental.UserRxApi

/**
 * Access point to the User SDK's public APIs.
 */
object UserSdk {

    /**
     * Returns access to the User SDK APIs.
     */
    @JvmStatic
    val apiInstance: UserApi
        get() = BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getUserApi()

    /**
     * Returns access to the User SDK RX APIs.
     */
    @JvmStatic
    val rxApiInstance: UserRxApi
        get() = BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getUserRxApi()

    /**
     * Returns access to the User SDK V2 APIs.
     */
    @JvmStatic
    val apiV2Instance: UserV2Api
        get() = BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getUserV2Api()
}
