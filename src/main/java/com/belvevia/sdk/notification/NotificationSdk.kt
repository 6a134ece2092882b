package com.belvevia.sdk.notification

import com.belvevia.sdk.core.BabylonSdk
import com.belvevia.sdk.notification.experimental.NotificationRxApi

/**
 * Notification Sdk
 */
object NotificationSdk {

    /**
     * Get the instance of the api
     *
     * @return instance of the [NotificationApi]
     */
    @JvmStatic
    val apiInstance: NotificationApi
        get() = BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getNotificationApi()

    /**
     * Get the instance of the rx api
     *
     * @return instance of the [NotificationRxApi]
     */
    @JvmStatic
    val rxApiInstance: NotificationRxApi
        get() = BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getNotificationRxApi()
}
