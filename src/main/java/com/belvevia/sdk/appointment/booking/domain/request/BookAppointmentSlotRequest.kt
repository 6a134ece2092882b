/*
 * Carries the data for booking one appointment slot: doctor type, optional doctor, time, patient,
 * medium, and optional notes, image path, consent and language. Callers use either the
 * constructor, whose defaults cover the optional fields, or a Builder from the static builder().
 * The Builder gathers values through chained setters, and build() passes them positionally into
 * the constructor. setDoctorType, setPatientId and setMedium must be called before build().
 */
package com.belvevia.sdk.appointment.booking.domain.request

import com.belvevia.sdk.appointment.booking.domain.response.AppointmentMedium
import com.belvevia.sdk.appointment.booking.domain.response.DoctorType
import com.belvevia.sdk.core.usecase.UseCaseRequest

data class BookAppointmentSlotRequest(
    val doctorType: DoctorType,
    val doctorId: String? = null,
    val time: Long,
    val patientId: String,
    val notes: String? = null,
    val medium: AppointmentMedium,
    val imagePath: String? = null,
    val sendConsultationNotesConsent: Boolean = false,
    val languageRequested: String? = null
) : UseCaseRequest {
    companion object {
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }

    class Builder {
        /**
         * The constructor requires a time, but the Builder falls back to 0 when setAppointmentTime
         * is never called.
         */
        private var time: Long = 0
        /**
         * The three lateinit fields have no default, so build() throws
         * UninitializedPropertyAccessException if any of them is still unset.
         */
        private lateinit var doctorType: DoctorType
        private var doctorId: String? = null
        private lateinit var patientId: String
        private var notes: String? = null
        private lateinit var medium: AppointmentMedium
        private var imagePath: String? = null
        /**
         * build() passes this value as sendConsultationNotesConsent, so it is false unless
         * setGpConsent(true) is called.
         */
        private var gpConsent: Boolean = false
        private var languageRequested: String? = null

        fun setAppointmentTime(time: Long): Builder {
            this.time = time
            return this
        }

        fun setDoctorType(doctorType: DoctorType): Builder {
            this.doctorType = doctorType
            return this
        }

        fun setDoctorId(doctorId: String?): Builder {
            this.doctorId = doctorId
            return this
        }

        fun setPatientId(patientId: String): Builder {
            this.patientId = patientId
            return this
        }

        fun setNotes(notes: String?): Builder {
            this.notes = notes
            return this
        }

        fun setMedium(medium: AppointmentMedium) : Builder {
            this.medium = medium
            return this
        }

        fun setImagePath(imagePath: String?) : Builder {
            this.imagePath = imagePath
            return this
        }

        fun setGpConsent(gpConsent: Boolean) : Builder {
            this.gpConsent = gpConsent
            return this
        }

        fun setLanguageRequested(languageRequested: String?) : Builder {
            this.languageRequested = languageRequested
            return this
        }

        fun build(): BookAppointmentSlotRequest {
            // The arguments are positional, so their order must match the constructor's
            // parameters; swapping notes and imagePath, both String?, would still compile.
            return BookAppointmentSlotRequest(
                doctorType,
                doctorId,
                time,
                patientId,
                notes,
                medium,
                imagePath,
                gpConsent,
                languageRequested
            )
        }
    }
}
