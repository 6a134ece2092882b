/*
 * Gson shape of one transaction; created_at stays a raw string for TransactionMapper to parse as
 * ISO 8601, and credit_card nests a PaymentCardModel.
 */
package com.belvevia.sdk.payment.pay.gateway.network.response

import com.google.gson.annotations.SerializedName

internal data class TransactionModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("price")
    val price: Double,
    @SerializedName("currency")
    val currencyCode: String,
    @SerializedName("purchase_type")
    val purchaseType: String,
    @SerializedName("credit_card")
    val paymentCard: PaymentCardModel,
    @SerializedName("created_at")
    val transactionDate: String
)
