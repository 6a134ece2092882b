/*
 * Deprecated callback that receives the loaded list of policy documents. Network failures come
 * through the OutputWithNetworkError contract it extends.
 */
package com.belvevia.sdk.notices.policy.domain.output

import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.notices.policy.domain.response.PolicyDocument

@Deprecated("use [UserApi.getpolicies] instead.")
interface GetPoliciesDocumentsOutput : OutputWithNetworkError {
    fun onPoliciesDocumentsLoaded(response: List<PolicyDocument>)
}
