/*
 * Translates the data layer's resource status for a demographic list into the matching
 * demographic-records status, one value per emission.
 */
package com.belvevia.sdk.user.enrollment.demographics

import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.user.enrollment.domain.response.Demographic
import com.belvevia.sdk.user.experimental.status.GetDemographicRecordsStatus

import io.reactivex.functions.Function

object ResourceStatusMapper : Function<ResourceStatus<List<Demographic>>, GetDemographicRecordsStatus> {

    override fun apply(status: ResourceStatus<List<Demographic>>): GetDemographicRecordsStatus {
        // Loading carries its current data along, so callers can show existing records while a
        // load runs; Error keeps the original throwable.
        return when (status) {
            is ResourceStatus.Ready -> GetDemographicRecordsStatus.Ready(status.currentData)
            is ResourceStatus.Loading -> GetDemographicRecordsStatus.Loading(status.currentData)
            is ResourceStatus.Error -> GetDemographicRecordsStatus.Error(status.error)
        }
    }
}
