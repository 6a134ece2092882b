/*
 * Holds an exact BigDecimal amount together with its display text; the Double constructor rounds
 * the amount, and the deprecated static create only forwards to it.
 */
package com.belvevia.sdk.payment.pay.domain.response

import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

data class Money(
    val amount: BigDecimal,
    val formattedAmount: String
) : Serializable {

    /**
     * BigDecimal.valueOf reads the Double's decimal string, then rounds half up to two places, so
     * 10.005 becomes 10.01 and 3.0 becomes 3.00.
     */
    constructor(
        amount: Double,
        formattedAmount: String
    ) : this(
        BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP),
        formattedAmount
    )

    companion object {

        @Deprecated(
            "Use constructor",
            replaceWith = ReplaceWith(
                expression = "Money(amount, formattedAmount)"
            )
        )
        @JvmStatic
        fun create(
            amount: Double,
            formattedAmount: String
        ) = Money(
            amount,
            formattedAmount
        )
    }
}
