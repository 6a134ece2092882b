/*
 * Gson-read body holding one postcode taken from the JSON "postcode" field.
 */
package com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response

import com.google.gson.annotations.SerializedName

internal data class DeliveryPostCode(

    @SerializedName("postcode")
    val postCode: String
)
