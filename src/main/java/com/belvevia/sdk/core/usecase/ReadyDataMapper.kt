/*
 * Turns a status into a single of its ready data or of its error. A Loading status gives a single
 * that never emits.
 */
package com.belvevia.sdk.core.usecase

import com.belvevia.orbit.domain.datalayer.ResourceStatus
import io.reactivex.Single
import io.reactivex.functions.Function

internal object ReadyDataMapper : Function<ResourceStatus<*>, Single<*>> {
  override fun apply(it: ResourceStatus<*>) = when (it) {
    is ResourceStatus.Loading -> Single.never<Any>()
    is ResourceStatus.Ready -> Single.just(it.currentData)
    is ResourceStatus.Error -> Single.error<Any>(it.error)
  }
}
