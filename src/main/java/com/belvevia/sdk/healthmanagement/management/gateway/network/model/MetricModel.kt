/*
 * Parses a full metric definition from JSON and builds the domain Metric in toMetric. Each nested
 * model converts itself: reference values, recommended aggregations, input metrics, display hints
 * and the aggregation descriptor. A metric without calculated_from is treated as its own single
 * input, built from the same fields as the metric.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.InputMetric
import com.belvevia.sdk.healthmanagement.management.domain.response.Metric
import com.belvevia.sdk.healthmanagement.management.domain.response.MetricInputType
import com.google.gson.annotations.SerializedName

internal data class MetricModel(
    @SerializedName(value = "metric_reference_id") val metricId: String,
    @SerializedName(value = "name") val name: String,
    @SerializedName(value = "input_type") val inputType: InputType,
    @SerializedName(value = "reference_values") val referenceValues: ReferenceValuesModel,
    @SerializedName(value = "aggregate") val aggregate: Float?,
    @SerializedName(value = "unit") val unit: String,
    @SerializedName(value = "recommended_aggregations") val recommendedAggregations: List<RecommendedAggregationModel>,
    @SerializedName(value = "calculated_from") val inputMetrics: List<InputMetricModel>?,
    @SerializedName(value = "display_hints") val displayHints: MetricDisplayHintsModel,
    @SerializedName(value = "aggregation_descriptor") val aggregationDescriptor: AggregationDescriptorModel,
    @SerializedName(value = "icon") val metricIcon: MetricIconModel?
) {
    fun toMetric(): Metric {
        // The when is used as a value, so it must cover every InputType entry; adding an entry
        // stops compilation here until it is mapped.
        val metricType = when (inputType) {
            InputType.MANUAL -> MetricInputType.MANUAL
            InputType.SYNC -> MetricInputType.SYNC
        }
        // These locals shadow same-named properties, so this. is needed to read the model's own
        // fields.
        val referenceValues = this.referenceValues.toReferenceValues()
        val recommendedAggregations = this.recommendedAggregations.map { it.toRecommendedAggregation() }
        // Only a null calculated_from triggers the fallback: a metric with id m1, unit kg and no
        // calculated_from yields one InputMetric with id m1 and unit kg, while an empty array
        // stays an empty list.
        val inputMetrics = this.inputMetrics?.map { inputMetricModel ->
            inputMetricModel.toInputMetric()
        } ?: listOf(
            InputMetric(
                id = metricId,
                name = name,
                unitIsoCode = unit,
                displayHints = displayHints.toMetricDisplayHints(name)
            )
        )

        // Display hint names default to the metric name when the response omits one; a missing
        // icon gives a null iconUrl.
        return Metric(
            id = metricId,
            name = name,
            inputType = metricType,
            referenceValues = referenceValues,
            aggregate = aggregate,
            unit = unit,
            recommendedAggregations = recommendedAggregations,
            inputMetrics = inputMetrics,
            displayHints = displayHints.toMetricDisplayHints(name),
            aggregationDescriptor = aggregationDescriptor.toAggregationDescriptor(),
            iconUrl = metricIcon?.url
        )
    }
}
