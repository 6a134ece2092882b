/*
 * Internal request pairing a member plan id with preferred units; equality compares both fields.
 */
package com.belvevia.sdk.healthmanagement.management.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

internal data class GetMemberPlanRequest(
    val memberPlanId: String,
    val preferredUnits: Map<String, String>
) : UseCaseRequest
