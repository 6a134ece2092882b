package com.belvevia.sdk.payment

import com.belvevia.sdk.core.BabylonSdk

/**
 * Entry-point for the Payment Module
 */
object PaymentSdk {

    /**
     * Generates an instance of the [PaymentApi]
     * @return the instance of the payment API
     */
    @JvmStatic
    val apiInstance: PaymentApi
        get() = BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getPaymentApi()

    /**
     * Resolved from the core component on every read; this object holds no instance.
     */
    @JvmStatic
    val v2ApiInstance: PaymentV2Api
        get() = BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getPaymentV2Api()
}
