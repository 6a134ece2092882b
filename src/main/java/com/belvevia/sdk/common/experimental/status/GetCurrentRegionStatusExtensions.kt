/*
 * Reduces a stream of current-region statuses to one Region; an Error status becomes a failed
 * Single with its throwable.
 */
package com.belvevia.sdk.common.experimental.status

import com.belvevia.sdk.common.locale.domain.response.Region

import io.reactivex.Observable
import io.reactivex.Single

fun Observable<GetCurrentRegionStatus>.toFirstData(): Single<Region> =
    this.filter { !(it is GetCurrentRegionStatus.Loading) || it.region != null }
        .firstOrError()
        .flatMap {
            when (it) {
                is GetCurrentRegionStatus.Ready -> Single.just(it.region)
                is GetCurrentRegionStatus.Loading -> Single.just(it.region!!)
                is GetCurrentRegionStatus.Error -> Single.error(it.throwable)
            }
        }

fun Observable<GetCurrentRegionStatus>.toReadyData(): Single<Region> =
    this.filter { !(it is GetCurrentRegionStatus.Loading) }
        .firstOrError()
        .flatMap {
            when (it) {
                is GetCurrentRegionStatus.Ready -> Single.just(it.region)
                is GetCurrentRegionStatus.Loading -> Single.just(it.region!!)
                is GetCurrentRegionStatus.Error -> Single.error(it.throwable)
            }
        }
