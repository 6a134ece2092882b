/*
 * Turns a status into a single of its data, or into an error for Error. The Loading branch expects
 * data to be present, since toFirstData filters with DataOrNotLoadingPredicate first.
 */
package com.belvevia.sdk.core.usecase

import com.belvevia.orbit.domain.datalayer.ResourceStatus
import io.reactivex.Single
import io.reactivex.functions.Function

internal object FirstDataMapper : Function<ResourceStatus<*>, Single<*>> {
  override fun apply(it: ResourceStatus<*>) = when (it) {
    is ResourceStatus.Loading -> Single.just(it.currentData!!)
    is ResourceStatus.Ready -> Single.just(it.currentData)
    is ResourceStatus.Error -> Single.error<Any>(it.error)
  }
}
