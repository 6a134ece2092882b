/*
 * Deprecated callback for updating the user's policy statuses. Success arrives as a list of
 * UserPolicyDocument. Authentication and network failures come through the two error outputs it
 * extends.
 */
package com.belvevia.sdk.notices.policy.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.notices.policy.domain.response.UserPolicyDocument

@Deprecated("use [UserApi#setNoticesStatus(SetNoticesStatusRequest, SetNoticesStatusOutput)] instead.")
interface UpdateUserPoliciesStatusOutput :
    OutputWithAuthenticationError,
    OutputWithNetworkError {
    fun onUserPoliciesStatusUpdated(response: List<UserPolicyDocument>)
}
