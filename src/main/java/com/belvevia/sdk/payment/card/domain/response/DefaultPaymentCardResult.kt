package com.belvevia.sdk.payment.card.domain.response

/**
 * A wrapper class for payment card results
 */
public sealed class DefaultPaymentCardResult {
    /**
     * Information about the default card.
     */
    public data class DefaultCard(val paymentCard: PaymentCard) : DefaultPaymentCardResult()

    /**
     * There's no default card.
     */
    public object NoDefaultCard : DefaultPaymentCardResult()
}
