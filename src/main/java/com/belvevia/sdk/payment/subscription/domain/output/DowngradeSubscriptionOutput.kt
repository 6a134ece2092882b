/*
 * Callback for a subscription downgrade: success carries no data, and failures come through
 * OutputWithNetworkError.
 */
package com.belvevia.sdk.payment.subscription.domain.output

import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface DowngradeSubscriptionOutput : OutputWithNetworkError {
  fun onDowngradeSubscriptionSuccess()
}
