package com.belvevia.sdk.payment.card.domain.response

/**
 * Credit card information.
 */
public data class PaymentCard(
    val id: String,
    val maskedNumber: String,
    val cardType: String
) {
    public companion object {
        /**
         * Instantiates a new [Builder] to create a [PaymentCard]
         */
        @JvmStatic
        public fun builder(): Builder {
            return Builder()
        }
    }

    /**
     * Fields are lateinit, so build() throws UninitializedPropertyAccessException unless setId,
     * setMaskedNumber and setCardType have all been called.
     */
    public class Builder {
        private lateinit var id: String
        private lateinit var maskedNumber: String
        private lateinit var cardType: String

        /**
         * Set the id of the card to identify it.
         */
        public fun setId(id: String): Builder = apply {
            this.id = id
        }

        /**
         * Set card number with mask.
         */
        public fun setMaskedNumber(maskedNumber: String): Builder = apply {
            this.maskedNumber = maskedNumber
        }

        /**
         * Set card's type.
         */
        public fun setCardType(cardType: String): Builder = apply {
            this.cardType = cardType
        }

        /**
         * Builds a new [PaymentCard]
         */
        public fun build(): PaymentCard {
            // Each setter returns this same builder, so calls chain and a repeated setter keeps
            // its last value.
            return PaymentCard(
                id = id,
                maskedNumber = maskedNumber,
                cardType = cardType
            )
        }
    }
}
