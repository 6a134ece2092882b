package com.belvevia.sdk.payment.card.domain.response

/**
 * A wrapper class for the payment card deletion results
 */
public sealed class DeletePaymentCardResult {
    /**
     * The card has been successfully deleted.
     */
    public object PaymentCardDeleted : DeletePaymentCardResult()

    /**
     * The card cannot be deleted as it's currently used for a subscription.
     */
    public object PaymentCardIsUsedForSubscriptionError : DeletePaymentCardResult()
}
