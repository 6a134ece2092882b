package com.belvevia.sdk.clinicalrecords.patient.domain.response

/**
 * A domain representation of a RegistrationCode response
 */
data class RegistrationCode(
    val id: Int?,
    val code: String,
    val consumerNetwork: ConsumerNetwork
) {
    class Builder {

        /**
         * Calling build() before setCode and setConsumerNetwork throws
         * UninitializedPropertyAccessException. The id may be left null.
         */
        private lateinit var code: String
        private lateinit var consumerNetwork: ConsumerNetwork
        private var id: Int? = null

        /**
         * Set the [code] of the registration code response
         */
        fun setCode(code: String): Builder = apply {
            this.code = code
        }

        /**
         * Set the [consumerNetwork] of the registration code response
         */
        fun setConsumerNetwork(consumerNetwork: ConsumerNetwork): Builder = apply {
            this.consumerNetwork = consumerNetwork
        }

        /**
         * Set the [id] of the registration code response
         */
        fun setId(id: Int?): Builder = apply {
            this.id = id
        }

        /**
         * Build the [RegistrationCode] with passed parameters.
         */
        fun build(): RegistrationCode {
            return RegistrationCode(
                id = id,
                code = code,
                consumerNetwork = consumerNetwork
            )
        }
    }

    companion object {
        /**
         * Exposes builder() as a static method for Java callers.
         */
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
