/*
 * Resolves the region of the logged-in patient. Each request becomes a logged-in-patient request
 * and passes through the user API's patient stream. Each patient status then switches to a region
 * lookup by the patient's region code. A patient Loading with no patient data yields a bare region
 * Loading, and patient errors become Error statuses. Region resource statuses map one-to-one onto
 * region statuses. Because switchMap is used, a newer patient status cancels the region lookup
 * still running for the previous one.
 */
package com.belvevia.sdk.common.locale.regions

import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.common.experimental.request.GetCurrentRegionRequest
import com.belvevia.sdk.common.experimental.status.GetCurrentRegionStatus
import com.belvevia.sdk.common.locale.domain.response.Region
import com.belvevia.sdk.common.locale.repository.RegionRepository
import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.user.UserV2Api
import com.belvevia.sdk.user.experimental.status.GetLoggedInPatientStatus
import com.belvevia.sdk.user.getRxLoggedInPatient
import com.belvevia.sdk.user.patient.domain.request.GetLoggedInPatientRequest

import io.reactivex.Observable
import io.reactivex.functions.Function

import javax.inject.Inject

internal class GetCurrentRegionUseCase @Inject constructor(
    private val regionRepository: RegionRepository,
    private val userV2Api: UserV2Api
) : UseCase<GetCurrentRegionRequest, GetCurrentRegionStatus> {
    override fun apply(upstream: Observable<GetCurrentRegionRequest>): Observable<GetCurrentRegionStatus> {
        // Region fetch errors become an Error status inside fetchRegion; any other error reaching
        // the outer onErrorReturn emits one Error status and then completes the stream.
        return upstream
            .map(LoggedInPatientRequestMapper)
            .compose(userV2Api.getRxLoggedInPatient())
            .switchMap {
                when (it) {
                    is GetLoggedInPatientStatus.Loading -> {
                        // When a Loading status already carries a patient, its region is fetched
                        // early. A null regionCode makes the !! throw here and in the Ready
                        // branch, and the outer onErrorReturn turns that into a final Error.
                        it.patient?.run { fetchRegion(this.regionCode!!) } ?: Observable.just(GetCurrentRegionStatus.Loading())
                    }
                    is GetLoggedInPatientStatus.Ready -> {
                        fetchRegion(it.patient.regionCode!!)
                    }
                    is GetLoggedInPatientStatus.Error -> {
                        Observable.just(GetCurrentRegionStatus.Error(it.throwable))
                    }
                }
            }.onErrorReturn(ErrorStatusMapper)
    }

    private fun fetchRegion(regionCode: String): Observable<GetCurrentRegionStatus> {
        // Errors from the repository, or rethrown by ResourceStatusMapper, are caught here, so
        // only this lookup ends with one Error status while the patient stream keeps running.
        return regionRepository.executeAndSubscribe(regionCode).map(ResourceStatusMapper)
            .onErrorReturn(ErrorStatusMapper)
    }

    private object LoggedInPatientRequestMapper : Function<GetCurrentRegionRequest, GetLoggedInPatientRequest> {
        /**
         * The request's content is ignored; every request becomes an empty patient request.
         */
        override fun apply(it: GetCurrentRegionRequest): GetLoggedInPatientRequest =
            GetLoggedInPatientRequest()
    }

    /**
     * Loading may come without a region; Ready always carries one.
     */
    private object ResourceStatusMapper : Function<ResourceStatus<Region>, GetCurrentRegionStatus> {
        override fun apply(it: ResourceStatus<Region>) =
            when (it) {
                is ResourceStatus.Loading -> GetCurrentRegionStatus.Loading(it.currentData)
                is ResourceStatus.Ready -> GetCurrentRegionStatus.Ready(it.currentData)
                // Rethrown so that onErrorReturn turns it into an error status
                is ResourceStatus.Error -> throw it.error
            }
    }

    private object ErrorStatusMapper : Function<Throwable, GetCurrentRegionStatus> {
        override fun apply(it: Throwable): GetCurrentRegionStatus = GetCurrentRegionStatus.Error(it)
    }
}
