/*
 * Converts the body metrics response into domain metrics by applying MetricModel.toMetric to each
 * entry of its metrics list in order, so an empty list gives an empty result.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network

import com.belvevia.sdk.healthmanagement.management.domain.response.Metric
import com.belvevia.sdk.healthmanagement.management.gateway.network.model.BodyMetricsModel
import com.belvevia.sdk.healthmanagement.management.gateway.network.model.MetricModel

import io.reactivex.functions.Function

internal object MetricListMapper : Function<BodyMetricsModel, List<Metric>> {

    override fun apply(bodyMetricsModel: BodyMetricsModel) =
        bodyMetricsModel.metrics.map(MetricModel::toMetric)

}
