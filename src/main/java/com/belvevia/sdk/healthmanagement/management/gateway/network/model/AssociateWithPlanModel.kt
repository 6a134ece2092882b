/*
 * Request body naming the plan to associate with, written to JSON as a single plan_id field.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.google.gson.annotations.SerializedName

data class AssociateWithPlanModel(
    @SerializedName("plan_id") val planId: String
)
