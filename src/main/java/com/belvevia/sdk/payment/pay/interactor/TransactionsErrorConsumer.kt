package com.belvevia.sdk.payment.pay.interactor

import com.belvevia.sdk.payment.pay.domain.output.GetTransactionsOutput
import io.reactivex.functions.Consumer

/**
 * Passes any error from loading transactions, with the output, to the interactor's private error
 * dispatcher through its companion accessor.
 */
internal class TransactionsErrorConsumer(
        private val interactor: GetTransactionsInteractor,
        private val output: GetTransactionsOutput) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        GetTransactionsInteractor.getOutputErrorDispatcher(interactor).dispatch(throwable, output)
    }
}
