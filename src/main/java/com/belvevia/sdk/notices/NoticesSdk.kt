/*
 * Hands out the notices API and its Rx variant, each looked up from the core SDK's API
 * subcomponent on every call.
 */
package com.belvevia.sdk.notices

import com.belvevia.sdk.core.BabylonSdk
import com.belvevia.sdk.notices.experimental.NoticesRxApi

object NoticesSdk {

    @JvmStatic
    fun getApiInstance(): NoticesApi {
        return BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getNoticesApi()
    }

    @JvmStatic
    fun getRxApiInstance(): NoticesRxApi =
        BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getNoticesRxApi()
}
