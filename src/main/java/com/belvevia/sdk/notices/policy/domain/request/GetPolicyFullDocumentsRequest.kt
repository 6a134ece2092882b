/*
 * Deprecated request that names, by id, the one policy whose full document is wanted.
 */
package com.belvevia.sdk.notices.policy.domain.request

import com.belvevia.sdk.core.usecase.Request

@Deprecated("use [UserApi#getPrivacyNotices] instead.")
data class GetPolicyFullDocumentsRequest(
    val policyId: String
) : Request
