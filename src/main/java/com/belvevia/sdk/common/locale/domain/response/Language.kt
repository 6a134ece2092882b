/*
 * Immutable language value with an identifier, locale string and name, created directly or through
 * a fluent builder reachable from Java as Language.builder().
 */
package com.belvevia.sdk.common.locale.domain.response

data class Language(
    val id: String,
    val locale: String,
    val name: String
) {
    companion object {
        @JvmStatic
        fun builder() = Builder()
    }

    class Builder {
        private lateinit var id: String
        private lateinit var locale: String
        private lateinit var name: String

        /**
         * Throws UninitializedPropertyAccessException if any of the three setters was skipped,
         * because the fields are lateinit.
         */
        fun build() = Language(
            id = id,
            locale = locale,
            name = name
        )

        /**
         * Returns this so calls chain; a second call overwrites the first value.
         */
        fun setId(id: String): Builder {
            this.id = id
            return this
        }

        fun setLocale(locale: String): Builder {
            this.locale = locale
            return this
        }

        fun setName(name: String): Builder {
            this.name = name
            return this
        }
    }
}
