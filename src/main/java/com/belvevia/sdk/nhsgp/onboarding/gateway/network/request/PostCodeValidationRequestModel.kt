/*
 * Request body that holds only a post code, under the address_post_code key.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.request

import com.google.gson.annotations.SerializedName

data class PostCodeValidationRequestModel(
    @SerializedName("address_post_code")
    val postCode: String
)
