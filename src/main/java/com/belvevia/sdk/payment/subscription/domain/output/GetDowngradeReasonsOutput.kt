/*
 * Callback for loading downgrade reasons: the list arrives through onDowngradeReasonsLoaded, and
 * failures come through the authentication-error and network-error interfaces it extends.
 */
package com.belvevia.sdk.payment.subscription.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.payment.subscription.domain.response.DowngradeReason

interface GetDowngradeReasonsOutput : OutputWithAuthenticationError, OutputWithNetworkError {
  fun onDowngradeReasonsLoaded(downgradeReasons: List<DowngradeReason>)
}
