/*
 * Reduces the plan association response to its planId string, so only the plan id reaches the
 * gateway's token Single.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network

import com.belvevia.sdk.healthmanagement.management.gateway.network.model.AssociateWithPlanModel

import io.reactivex.functions.Function

internal object MemberPlanIdMapper : Function<AssociateWithPlanModel, String> {
    override fun apply(associateWithPlanModel: AssociateWithPlanModel) = associateWithPlanModel.planId
}
