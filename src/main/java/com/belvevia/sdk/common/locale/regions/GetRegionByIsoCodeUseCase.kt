/*
 * Looks up a region by the country code in each request and translates the repository's resource
 * statuses into region statuses. Through switchMap, the lookup for an earlier request is dropped
 * once a newer request arrives. Repository Error statuses map straight to Error statuses here.
 * GetCurrentRegionUseCase instead throws them and catches them again.
 */
package com.belvevia.sdk.common.locale.regions

import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.common.experimental.status.GetRegionByIsoCodeStatus
import com.belvevia.sdk.common.locale.domain.request.GetRegionByIsoCodeRequest
import com.belvevia.sdk.common.locale.domain.response.Region
import com.belvevia.sdk.common.locale.repository.CountryRegionRepository
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase

import io.reactivex.Observable
import io.reactivex.functions.Function

import javax.inject.Inject

internal class GetRegionByIsoCodeUseCase @Inject constructor(
    private val regionsByIsoCodeRepository: CountryRegionRepository
) :
    AuthenticatedUseCase<GetRegionByIsoCodeRequest, GetRegionByIsoCodeStatus>() {

    override fun applyUseCase(upstream: Observable<GetRegionByIsoCodeRequest>): Observable<GetRegionByIsoCodeStatus> {
        return upstream.switchMap(RegionFetcher())
    }

    companion object {
        /**
         * Ready always carries a Region; Loading may come without one.
         */
        fun toRegionStatus(status: ResourceStatus<Region>): GetRegionByIsoCodeStatus {
            // Each ResourceStatus kind maps to the status of the same name, and Error passes the
            // resource's throwable on unchanged.
            return when (status) {
                is ResourceStatus.Ready -> GetRegionByIsoCodeStatus.Ready(status.currentData)
                is ResourceStatus.Loading -> GetRegionByIsoCodeStatus.Loading(status.currentData)
                is ResourceStatus.Error -> GetRegionByIsoCodeStatus.Error(status.error)
            }
        }
    }

    private inner class RegionFetcher :
        Function<GetRegionByIsoCodeRequest, Observable<GetRegionByIsoCodeStatus>> {
        override fun apply(request: GetRegionByIsoCodeRequest): Observable<GetRegionByIsoCodeStatus> {
            // A throwable signalled by the repository stream itself, rather than an Error status,
            // also becomes one Error status and ends only this lookup.
            return regionsByIsoCodeRepository
                .executeAndSubscribe(request.countryCode)
                .map { toRegionStatus(it) }
                .onErrorResumeNext(Function { throwable: Throwable -> Observable.just(GetRegionByIsoCodeStatus.Error(throwable)) })
        }
    }
}
