/*
 * Holds one insurance company as read by Gson, with the JSON key take_payment bound to
 * isTakePayment.
 */
package com.belvevia.sdk.common.insurance.gateway.remote.model

import com.google.gson.annotations.SerializedName

internal data class InsuranceCompanyModel(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("take_payment") val isTakePayment: Boolean
)
