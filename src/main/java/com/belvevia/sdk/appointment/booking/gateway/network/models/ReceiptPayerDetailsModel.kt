/*
 * Holds the payer name that Gson reads from a receipt's name key.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.models

import com.google.gson.annotations.SerializedName

data class ReceiptPayerDetailsModel(@SerializedName("name") val name: String)
