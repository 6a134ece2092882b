/*
 * Receives a single MemberPlan on success; implementers must also handle the authentication and
 * network error outputs it inherits.
 */
package com.belvevia.sdk.healthmanagement.management.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.healthmanagement.management.domain.response.MemberPlan

interface GetMemberPlanOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    fun onMemberPlanReceived(memberPlan: MemberPlan)

}
