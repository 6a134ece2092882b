/*
 * Describes one medication entry to save, created directly or through a chainable builder that
 * Java callers reach via the static builder().
 */
package com.belvevia.sdk.clinicalrecords.medication.domain.request

data class SaveMedicationRequest(
    val id: String?,
    val info: String,
    val isDeleted: Boolean
) {
    class Builder {
        /**
         * Left null unless setId is called, and a null passed to setId is kept as is.
         */
        private var id: String? = null
        /**
         * Has no default, so build throws UninitializedPropertyAccessException unless setInfo was
         * called first.
         */
        private lateinit var info: String
        /**
         * Defaults to false, so an entry is not marked deleted unless setDeleted(true) is called.
         */
        private var isDeleted: Boolean = false

        fun setDeleted(isDeleted: Boolean): Builder {
            this.isDeleted = isDeleted
            return this
        }

        fun setId(id: String?): Builder {
            this.id = id
            return this
        }

        fun setInfo(info: String): Builder {
            this.info = info
            return this
        }

        fun build(): SaveMedicationRequest {
            return SaveMedicationRequest(
                id,
                info,
                isDeleted
            )
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }
}
