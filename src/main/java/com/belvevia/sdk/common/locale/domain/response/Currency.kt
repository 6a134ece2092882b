/*
 * Immutable currency value with an identifier, ISO code and ISO numeric code, created directly or
 * through a fluent builder that @JvmStatic exposes as Currency.builder() to Java.
 */
package com.belvevia.sdk.common.locale.domain.response

data class Currency(
    val id: String,
    val isoCode: String,
    val isoNumeric: String
) {
    companion object {
        @JvmStatic
        fun builder() = Builder()
    }

    class Builder {
        private lateinit var id: String
        private lateinit var isoCode: String
        private lateinit var isoNumeric: String

        /**
         * Reading an unset lateinit property throws UninitializedPropertyAccessException, so
         * build() fails unless all three setters ran first.
         */
        fun build() = Currency(
            id = id,
            isoCode = isoCode,
            isoNumeric = isoNumeric
        )

        /**
         * Each setter returns the same builder for chaining, and repeated calls keep the last
         * value.
         */
        fun setId(id: String): Builder {
            this.id = id
            return this
        }

        fun setIsoCode(isoCode: String): Builder {
            this.isoCode = isoCode
            return this
        }

        fun setIsoNumeric(isoNumeric: String): Builder {
            this.isoNumeric = isoNumeric
            return this
        }
    }
}
