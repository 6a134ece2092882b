/*
 * Holds an id and name pair, with a deprecated fluent builder alongside the constructor; each
 * setter returns the same builder so calls chain before build.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.response

import kotlin.jvm.JvmStatic

data class ConsumerNetwork(val id: String,
                           val name: String) {
    companion object {
        @Deprecated(message = "Use primary constructor")
        @JvmStatic
        fun builder() = Builder()
    }

    class Builder internal constructor() {
        private lateinit var id: String
        private lateinit var name: String

        fun setId(id: String): Builder {
            this.id = id
            return this
        }

        fun setName(name: String): Builder {
            this.name = name
            return this
        }

        /**
         * Both setters must run first, because reading an unset lateinit field throws
         * UninitializedPropertyAccessException.
         */
        fun build(): ConsumerNetwork {
            return ConsumerNetwork(id, name)
        }
    }
}
