/*
 * Success reports the associated plan's id; authentication and network failures go through the two
 * inherited output interfaces.
 */
package com.belvevia.sdk.healthmanagement.management.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface AssociateWithPlanOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onAssociatedWithPlan(planId: String)
}
