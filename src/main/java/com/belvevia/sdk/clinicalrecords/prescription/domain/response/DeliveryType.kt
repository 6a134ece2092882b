/*
 * Holds a delivery option with a required id and an optional name and display text, built directly
 * or through a fluent builder.
 */
package com.belvevia.sdk.clinicalrecords.prescription.domain.response

import kotlin.jvm.JvmStatic

data class DeliveryType(
    val id: String,
    val name: String?,
    val displayText: String?
) {
    class Builder {
        /**
         * build() throws UninitializedPropertyAccessException if setId was never called.
         */
        private lateinit var id: String
        private var name: String? = null
        private var displayText: String? = null

        fun setId(id: String) = apply { this.id = id }
        fun setName(name: String?) = apply { this.name = name }
        fun setDisplayText(displayText: String?) = apply { this.displayText = displayText }

        fun build() = DeliveryType(id, name, displayText)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
