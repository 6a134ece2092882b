/*
 * Callback contract for loading transactions: it receives the loaded transaction list and also
 * extends the authentication-error and network-error output interfaces.
 */
package com.belvevia.sdk.payment.pay.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.payment.pay.domain.response.Transaction

interface GetTransactionsOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onTransactionsLoaded(transactions: List<Transaction>)
}
