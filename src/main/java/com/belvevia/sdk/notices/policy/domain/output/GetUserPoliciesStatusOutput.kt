/*
 * Deprecated callback for the user's status on each policy. It extends both error outputs, so an
 * implementer must handle authentication and network failures as well as the loaded list.
 */
package com.belvevia.sdk.notices.policy.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.notices.policy.domain.response.UserPolicyDocument

@Deprecated("use [UserApi#getPrivacyNotices] instead.")
interface GetUserPoliciesStatusOutput :
    OutputWithAuthenticationError,
    OutputWithNetworkError {
    fun onUserPoliciesStatusLoaded(response: List<UserPolicyDocument>)
}
