/*
 * Holds one downgrade reason as an id plus its text, with a deprecated fluent builder reached
 * through a static companion method.
 */
package com.belvevia.sdk.payment.subscription.domain.response

data class DowngradeReason(val id: String, val reason: String) {
    companion object {
        @Deprecated("Use primary constructor")
        @JvmStatic
        fun builder() = Builder()
    }

    class Builder {
        private lateinit var id: String
        private lateinit var reason: String

        fun setId(id: String) =
                apply { this.id = id }

        fun setReason(reason: String) =
                apply { this.reason = reason }

        /**
         * Throws UninitializedPropertyAccessException unless both setId and setReason were called
         * first, because both fields are lateinit.
         */
        fun build() =
                DowngradeReason(id, reason)
    }
}
