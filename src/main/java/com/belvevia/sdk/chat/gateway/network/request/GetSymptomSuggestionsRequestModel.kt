/*
 * Pairs a case id with a query, serialized by Gson as case_id and query.
 */
package com.belvevia.sdk.chat.gateway.network.request

import com.google.gson.annotations.SerializedName

internal data class GetSymptomSuggestionsRequestModel(
    @SerializedName("case_id") val caseId: String,
    @SerializedName("query") val query: String
)
