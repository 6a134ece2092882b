/*
 * Deprecated request that carries a batch of UpdateUserPolicy entries. Each entry pairs a policy
 * id with a consent decision.
 */
package com.belvevia.sdk.notices.policy.domain.request

import com.belvevia.sdk.core.usecase.Request

@Deprecated("use [UserApi#setNoticesStatus(SetNoticesStatusRequest, SetNoticesStatusOutput)] instead.")
data class UpdateUserPoliciesStatusRequest(
    val updateUserPolicies: List<UpdateUserPolicy>
) : Request
