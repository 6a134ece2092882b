/*
 * Holds the short form of a doctor as an immutable data class that implements Doctor, so it can be
 * passed wherever that interface is expected. Instances come from the chained Builder returned by
 * builder(), and only specialism may be left unset, staying null. build() throws
 * UninitializedPropertyAccessException if id, name, avatarUrl or doctorType was never given.
 */
package com.belvevia.sdk.appointment.doctor.domain.response

import com.belvevia.sdk.appointment.booking.domain.response.DoctorType

data class DoctorSimple(
    override val id: String,
    override val name: String,
    override val specialism: String?,
    override val avatarUrl: String,
    override val doctorType: DoctorType
) : Doctor {
    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }

    class Builder {
        private lateinit var id: String
        private lateinit var name: String
        private var specialism: String? = null
        private lateinit var avatarUrl: String
        private lateinit var doctorType: DoctorType

        fun build(): DoctorSimple {
            return DoctorSimple(id, name, specialism, avatarUrl, doctorType)
        }

        fun setId(id: String): Builder {
            this.id = id
            return this
        }

        fun setName(name: String): Builder {
            this.name = name
            return this
        }

        /**
         * Passing null clears any specialism set earlier on the same builder.
         */
        fun setSpecialism(specialism: String?): Builder {
            this.specialism = specialism
            return this
        }

        fun setAvatarUrl(avatarUrl: String): Builder {
            this.avatarUrl = avatarUrl
            return this
        }

        fun setDoctorType(doctorType: DoctorType): Builder {
            this.doctorType = doctorType
            return this
        }
    }
}
