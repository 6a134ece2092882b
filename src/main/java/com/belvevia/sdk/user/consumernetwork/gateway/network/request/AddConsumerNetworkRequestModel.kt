/*
 * Top-level request body that nests the redemption under the JSON key redemption.
 */
package com.belvevia.sdk.user.consumernetwork.gateway.network.request

import com.google.gson.annotations.SerializedName

data class AddConsumerNetworkRequestModel(
        @SerializedName("redemption") val redemption: AddConsumerNetworkRedemptionRequestModel
)
