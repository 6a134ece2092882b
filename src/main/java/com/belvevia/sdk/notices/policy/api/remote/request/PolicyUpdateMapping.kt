/*
 * Keeps only each update's policyId, nesting the list as ids under legal_document.
 */
package com.belvevia.sdk.notices.policy.api.remote.request

import com.belvevia.sdk.notices.policy.domain.request.UpdateUserPolicy

internal fun List<UpdateUserPolicy>.toGatewayModel() =
    map { it.policyId }.let { UpdateUserPolicyModel(UpdateIdsModel(it)) }
