/*
 * One allergy entry in a save: an optional id, free-text info and a deletion flag, built directly
 * or through a builder with defaults.
 */
package com.belvevia.sdk.clinicalrecords.allergy.domain.request

data class SaveAllergyRequest(
    val id: String?,
    val info: String,
    val isDeleted: Boolean
) {

    class Builder {
        private var id: String? = null
        private lateinit var info: String
        private var isDeleted: Boolean = false

        fun setId(id: String?): Builder {
            this.id = id
            return this
        }

        fun setInfo(info: String): Builder {
            this.info = info
            return this
        }

        fun setDeleted(isDeleted: Boolean): Builder {
            this.isDeleted = isDeleted
            return this
        }

        /**
         * Only setInfo is required, since without it build throws
         * UninitializedPropertyAccessException; an unset id stays null and an unset deletion flag
         * stays false.
         */
        fun build(): SaveAllergyRequest =
            SaveAllergyRequest(id, info, isDeleted)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }
}
