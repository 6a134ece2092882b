/*
 * Receives one Conditions object on success; implementers must also satisfy the inherited
 * authentication-error and network-error output interfaces.
 */
package com.belvevia.sdk.healthmanagement.management.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.healthmanagement.management.domain.response.Conditions

interface GetConditionsOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    fun onConditionsReceived(conditions: Conditions)

}
