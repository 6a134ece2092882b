/*
 * JSON body for the postcode lookup POST, serialised by Gson as {"postcode": ...}.
 */
package com.belvevia.sdk.common.address.gateway.network.request

import com.google.gson.annotations.SerializedName

data class PostcodeLookupRequestModel(
    @SerializedName("postcode")
    val postcode: String
)
