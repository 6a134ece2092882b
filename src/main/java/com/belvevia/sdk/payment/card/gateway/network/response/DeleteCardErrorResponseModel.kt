/*
 * Delete-card error body whose "errors" field is a flat list of strings.
 */
package com.belvevia.sdk.payment.card.gateway.network.response

import com.google.gson.annotations.SerializedName

data class DeleteCardErrorResponseModel(
    @SerializedName("errors")
    val errors: List<String>
)
