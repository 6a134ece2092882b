/*
 * Converts a status stream to a single. toFirstData takes the first data even while loading, and
 * toReadyData waits for Ready or Error. Each one errors if the stream completes before a match.
 */
package com.belvevia.sdk.core.usecase

import com.belvevia.orbit.domain.datalayer.ResourceStatus
import io.reactivex.Observable
import io.reactivex.Single

fun <T> Observable<ResourceStatus<T>>.toFirstData(): Single<T> = this
  .filter(DataOrNotLoadingPredicate)
  .firstOrError()
  .flatMap(FirstDataMapper) as Single<T>

fun <T> Observable<ResourceStatus<T>>.toReadyData(): Single<T> = this
  .filter(NotLoadingPredicate)
  .firstOrError()
  .flatMap(ReadyDataMapper) as Single<T>
