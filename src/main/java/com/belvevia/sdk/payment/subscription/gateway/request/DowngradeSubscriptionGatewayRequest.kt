/*
 * Carries a patient id and downgrade reason strings, and maps them to the network body, turning
 * the list into an array.
 */
package com.belvevia.sdk.payment.subscription.gateway.request

import com.belvevia.sdk.payment.subscription.gateway.network.request.DowngradeSubscriptionRequestBodyModel

data class DowngradeSubscriptionGatewayRequest(val patientId: String, val downgradeReasons: List<String>) {
    internal fun toNetworkRequest() =
        DowngradeSubscriptionRequestBodyModel(patientId, downgradeReasons.toTypedArray())
}
