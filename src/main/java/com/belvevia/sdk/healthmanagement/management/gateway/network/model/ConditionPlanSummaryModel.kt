/*
 * Holds a plan summary's subtitle, body and image_url from JSON, each nullable, which
 * ConditionModel passes through to Condition.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.google.gson.annotations.SerializedName

data class ConditionPlanSummaryModel(@SerializedName("subtitle") val subtitle: String?,
                                     @SerializedName("body") val body: String?,
                                     @SerializedName("image_url") val imageUrl: String?)
