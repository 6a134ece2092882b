/*
 * Copies the loaded list, sorts the copy newest first with TransactionDateComparator and reports
 * it, leaving the gateway's list unchanged. The sort is stable, so equal dates keep their gateway
 * order.
 */
package com.belvevia.sdk.payment.pay.interactor

import com.belvevia.sdk.payment.pay.domain.output.GetTransactionsOutput
import com.belvevia.sdk.payment.pay.domain.response.Transaction
import io.reactivex.functions.Consumer

internal class TransactionsLoadedConsumer(private val output: GetTransactionsOutput) : Consumer<List<Transaction>> {

    override fun accept(transactions: List<Transaction>) {
        val sortedTransactions = transactions.toMutableList()
        sortedTransactions.sortWith(TransactionDateComparator)
        output.onTransactionsLoaded(sortedTransactions)
    }

}
