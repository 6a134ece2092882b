/*
 * Receives the member's conditions as a list of MemberCondition on success; authentication and
 * network failures come through the inherited output interfaces.
 */
package com.belvevia.sdk.healthmanagement.management.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.healthmanagement.management.domain.response.MemberCondition

interface GetMemberConditionsOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    fun onMemberConditionsReceived(memberConditions: List<MemberCondition>)

}
