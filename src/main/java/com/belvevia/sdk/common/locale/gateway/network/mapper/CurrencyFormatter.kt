/*
 * Formats a price as a currency string, with the currency taken from a region or an ISO code and
 * the fraction digits capped per code.
 */
package com.belvevia.sdk.common.locale.gateway.network.mapper

import com.belvevia.sdk.common.locale.domain.response.Region
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import javax.inject.Inject

class CurrencyFormatter @Inject constructor() {

    fun getFormattedCurrency(price: Double, region: Region): String {
        // Throws NullPointerException if the region has no currency.
        return getFormattedCurrency(price, region.currency!!.isoCode)
    }

    @JvmOverloads
    fun getFormattedCurrency(price: Double, currencyIsoCode: String, locale: Locale = Locale.getDefault()): String {
        val currencyFormatter = NumberFormat.getCurrencyInstance(locale)
        val decimalPoints = when (currencyIsoCode) {
            "RWF" -> 0
            else -> 2
        }
        // Lowering the maximum also lowers the minimum, so with RWF 1234.56 prints with no
        // fraction digits, while other codes keep at most two.
        currencyFormatter.maximumFractionDigits = decimalPoints
        currencyFormatter.currency = Currency.getInstance(currencyIsoCode)
        return currencyFormatter.format(price)
    }

    companion object {
    }
}
