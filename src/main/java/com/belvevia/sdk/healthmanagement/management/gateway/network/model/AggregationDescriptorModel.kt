/*
 * Holds the precision value read by Gson from JSON and copies it into the domain
 * AggregationDescriptor. A missing precision field leaves the value at zero.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.AggregationDescriptor
import com.google.gson.annotations.SerializedName

data class AggregationDescriptorModel(
    @SerializedName("precision") private val precision: Int = 0
) {

    fun toAggregationDescriptor(): AggregationDescriptor = AggregationDescriptor(
        precision = precision
    )
}
