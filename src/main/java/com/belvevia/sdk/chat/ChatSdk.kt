package com.belvevia.sdk.chat

import com.belvevia.sdk.chat.experimental.ChatFlowApi
import com.belvevia.sdk.chat.experimental.ChatRxApi
import com.belvevia.sdk.core.BabylonSdk

/**
 * A singleton object to easily access the Chat SDK.
 */
object ChatSdk {

    /**
     * Returns reference to the Chat SDK Api level object
     */
    @JvmStatic
    val apiInstance
        get(): ChatApi {
            // Each read looks the component up again through BabylonSdk; nothing is cached in this
            // object, so repeated reads go through the graph every time.
            val coreComponent = BabylonSdk.coreSdkInternalComponent
            return coreComponent.getChatComponent().createSubcomponent().chatApi()
        }

    /**
     * Returns reference to the [ChatFlowApi] interface level.
     */
    @JvmStatic
    val flowApiInstance
        get(): ChatFlowApi {
            val coreComponent = BabylonSdk.coreSdkInternalComponent
            return coreComponent.getChatComponent().createSubcomponent().chatFlowApi()
        }

    /**
     * Returns reference to the Chat SDK RxApi object
     * This API class provide Rx Observable interfaces
     */
    @JvmStatic
    val rxApiInstance: ChatRxApi
        get() {
            // Unlike the two getters above, this one goes through chatRxApiComponent directly
            // rather than through chatComponentProvider.
            val coreComponent = BabylonSdk.coreSdkInternalComponent
            return coreComponent.getApiSubcomponent().getChatRxApi()
        }
}
