/*
 * Deprecated callback that receives a single PolicyFullDocument once it is loaded. Network
 * failures come through the OutputWithNetworkError contract it extends.
 */
package com.belvevia.sdk.notices.policy.domain.output

import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.notices.policy.domain.response.PolicyFullDocument

@Deprecated("use [UserApi#getPrivacyNotices] instead.")
interface GetPolicyFullDocumentOutput : OutputWithNetworkError {
    fun onPolicyFullDocumentLoaded(policyFullDocument: PolicyFullDocument)
}
