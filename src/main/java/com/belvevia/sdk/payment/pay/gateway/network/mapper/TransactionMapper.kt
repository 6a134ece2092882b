/*
 * Builds a Transaction from a TransactionModel: the price is paired with its formatted text from
 * CurrencyFormatter, the card is converted to its domain form, and the ISO 8601 creation date is
 * parsed into a Date.
 */
package com.belvevia.sdk.payment.pay.gateway.network.mapper

import com.belvevia.sdk.common.locale.gateway.network.mapper.CurrencyFormatter
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.payment.pay.domain.response.Money
import com.belvevia.sdk.payment.pay.domain.response.Transaction
import com.belvevia.sdk.payment.pay.gateway.network.response.TransactionModel
import com.google.gson.internal.bind.util.ISO8601Utils

import java.text.ParseException
import java.text.ParsePosition
import java.util.Date

import javax.inject.Inject

internal class TransactionMapper @Inject constructor(
    private val currencyFormatter: CurrencyFormatter
) : Mapper<Any, Transaction> {

    /**
     * Parsing starts at position zero; a malformed date becomes an IllegalStateException carrying
     * the raw string, so mapping fails rather than producing a transaction without a date.
     */
    private fun parseDate(model: TransactionModel): Date {
        try {
            return ISO8601Utils.parse(model.transactionDate, ParsePosition(0))
        } catch (e: ParseException) {
            throw IllegalStateException("Unable to parse transaction date: ${model.transactionDate}")
        }
    }

    /**
     * The cast throws ClassCastException for inputs other than TransactionModel.
     */
    override fun map(from: Any) = mapTransaction(from as TransactionModel)

    fun mapTransaction(from: TransactionModel): Transaction = Transaction(
        from.id,
        Money(
            from.price,
            currencyFormatter.getFormattedCurrency(from.price, from.currencyCode)
        ),
        from.paymentCard.toDomainEntity(),
        parseDate(from),
        from.purchaseType
    )
}
