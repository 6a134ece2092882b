/*
 * Passes every status except a Loading one that holds no current data yet.
 */
package com.belvevia.sdk.core.usecase

import com.belvevia.orbit.domain.datalayer.ResourceStatus
import io.reactivex.functions.Predicate

internal object DataOrNotLoadingPredicate : Predicate<ResourceStatus<*>> {
  override fun test(it: ResourceStatus<*>) = it !is ResourceStatus.Loading || it.currentData != null
}
