/*
 * Holds a doctor's full profile as an immutable data class, built field by field through a chained
 * Builder reached via builder(), which Java callers can call statically. The builder keeps each
 * value until build() passes them all to the constructor in one go. Every non-null field must have
 * been set first, while avatarUrl and biography default to null. Profession is the one value
 * converted on the way in: setProfession takes free text and stores the matching Profession.
 */
package com.belvevia.sdk.appointment.doctor.domain.response

data class DoctorExtended(
    val id: String,
    val name: String,
    val role: String,
    val avatarUrl: String?,
    val language: String,
    val biography: String?,
    val medicalIdLabel: String,
    val medicalId: String,
    val gmcNumber: String,
    val profession: Profession
) {
    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }

    class Builder {
        private lateinit var id: String
        private lateinit var name: String
        private lateinit var role: String
        private var avatarUrl: String? = null
        private lateinit var language: String
        private var biography: String? = null
        private lateinit var medicalIdLabel: String
        private lateinit var medicalId: String
        private lateinit var gmcNumber: String
        private lateinit var profession: Profession

        /**
         * Reading an unset lateinit property throws UninitializedPropertyAccessException, so a
         * missed required setter fails here rather than when the other setters are called.
         */
        fun build(): DoctorExtended {
            return DoctorExtended(
                id, name, role, avatarUrl, language, biography, medicalIdLabel, medicalId, gmcNumber, profession
            )
        }

        fun setId(id: String): Builder {
            this.id = id
            return this
        }

        fun setName(name: String): Builder {
            this.name = name
            return this
        }

        fun setRole(role: String): Builder {
            this.role = role
            return this
        }

        fun setAvatarUrl(avatarUrl: String?): Builder {
            this.avatarUrl = avatarUrl
            return this
        }

        fun setLanguage(language: String): Builder {
            this.language = language
            return this
        }

        fun setBiography(biography: String?): Builder {
            this.biography = biography
            return this
        }

        fun setMedicalIdLabel(medicalIdLabel: String): Builder {
            this.medicalIdLabel = medicalIdLabel
            return this
        }

        fun setMedicalId(medicalId: String): Builder {
            this.medicalId = medicalId
            return this
        }

        fun setGmcNumber(gmcNumber: String): Builder {
            this.gmcNumber = gmcNumber
            return this
        }

        /**
         * Takes text rather than a Profession, so "General Medical" becomes GeneralMedical, while
         * unmatched text becomes Other.
         */
        fun setProfession(professionName: String): Builder {
            this.profession = Profession.getProfessionByName(professionName)
            return this
        }
    }
}
