/*
 * Holds a prescribed drug with a required id and name and an optional quantity, course and notes;
 * the fluent builder collects these values, and each setter returns the same builder so calls can
 * be chained.
 */
package com.belvevia.sdk.clinicalrecords.prescription.domain.response

import kotlin.jvm.JvmStatic

data class Drug(
    val id: String,
    val name: String,
    val quantity: Int?,
    val course: String?,
    val notes: String?
) {
    class Builder {
        /**
         * Both id and name must be set before build(), or it throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var id: String
        private lateinit var name: String
        private var quantity: Int? = null
        private var course: String? = null
        private var notes: String? = null

        fun setId(id: String) = apply { this.id = id }
        fun setName(name: String) = apply { this.name = name }
        fun setQuantity(quantity: Int?) = apply { this.quantity = quantity }
        fun setCourse(course: String?) = apply { this.course = course }
        fun setNotes(notes: String?) = apply { this.notes = notes }

        fun build() = Drug(id, name, quantity, course, notes)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
