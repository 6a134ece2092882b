/*
 * Passes any status other than Loading, whether or not it holds data.
 */
package com.belvevia.sdk.core.usecase

import com.belvevia.orbit.domain.datalayer.ResourceStatus
import io.reactivex.functions.Predicate

internal object NotLoadingPredicate : Predicate<ResourceStatus<*>> {
  override fun test(it: ResourceStatus<*>) = it !is ResourceStatus.Loading
}
