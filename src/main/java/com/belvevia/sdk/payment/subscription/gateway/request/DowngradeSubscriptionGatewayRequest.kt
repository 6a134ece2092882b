package com.belvevia.sdk.payment.subscription.gateway.request

import com.belvevia.sdk.payment.subscription.gateway.network.d.DowngradeSubscriptionRequestBody

data class DowngradeSubscriptionGatewayRequest(val patientId: String, val downgradeReasons: List<String>) {
    /**
     * The network body takes an array, and the reasons keep their list order.
     */
    fun toNetworkRequest() =
        DowngradeSubscriptionRequestBody(patientId, downgradeReasons.toTypedArray())
}
