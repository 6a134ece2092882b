/*
 * Reverses the natural date order by negating compareTo, so a later date compares as smaller and
 * sorts first.
 */
package com.belvevia.sdk.payment.pay.interactor

import com.belvevia.sdk.payment.pay.domain.response.Transaction
import java.util.Comparator

// Orders transactions newest first.
internal object TransactionDateComparator : Comparator<Transaction> {

    override fun compare(first: Transaction, second: Transaction): Int {
        return -first.date.compareTo(second.date)
    }

}
