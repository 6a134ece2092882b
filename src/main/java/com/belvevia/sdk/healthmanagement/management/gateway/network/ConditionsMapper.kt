/*
 * Wraps GetConditionsModel.toConditions as an RxJava Function, the shape Single.map needs, so the
 * conditions response becomes the domain Conditions object.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network

import com.belvevia.sdk.healthmanagement.management.domain.response.Conditions
import com.belvevia.sdk.healthmanagement.management.gateway.network.model.GetConditionsModel

import io.reactivex.functions.Function

internal object ConditionsMapper : Function<GetConditionsModel, Conditions> {
    override fun apply(getConditionsModel: GetConditionsModel) = getConditionsModel.toConditions()
}
