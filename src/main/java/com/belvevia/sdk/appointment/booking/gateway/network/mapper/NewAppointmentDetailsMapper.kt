/*
 * Builds NewAppointmentDetails from a booking-options model in three independent passes: supported
 * mediums, a doctor type for every booking option, and a map from doctor type to the next
 * available slot time in epoch milliseconds. A null model gives null. Doctor types come from
 * DoctorTypeMapper's static helper, with the option label as the OTHER fallback and a non-blank
 * extraInformation added on top.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.mapper

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentMedium
import com.belvevia.sdk.appointment.booking.domain.response.DoctorType
import com.belvevia.sdk.appointment.booking.domain.response.NewAppointmentDetails
import com.belvevia.sdk.appointment.booking.gateway.network.models.BookingOptionModel
import com.belvevia.sdk.appointment.booking.gateway.network.models.NewAppointmentDetailsModel
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.core.logging.BabyLog

import java.util.Date

import javax.inject.Inject

internal class NewAppointmentDetailsMapper @Inject constructor(
    private val doctorTypeMapper: DoctorTypeMapper,
    private val dateUtils: DateUtils,
    private val babyLog: BabyLog
) : Mapper<NewAppointmentDetailsModel?, NewAppointmentDetails?> {

    override fun map(from: NewAppointmentDetailsModel?): NewAppointmentDetails? {
        return toNewAppointmentDetails(from)
    }

    /**
     * The wire spellings here ("in_person", "voice_calls", "video_calls") differ from the ones
     * AppointmentMediumMapper reads. Unknown values are logged and skipped, duplicates are kept,
     * and a null list gives an empty result.
     */
    private fun mapMediums(from: NewAppointmentDetailsModel): List<AppointmentMedium> {
        val listAppointmentMedium = mutableListOf<AppointmentMedium>()
        if (null != from.communicationMethods) {
            for (i in from.communicationMethods) {
                when (i) {
                    "in_person" -> listAppointmentMedium.add(
                        AppointmentMedium.IN_PERSON
                    )
                    "voice_calls" -> listAppointmentMedium.add(
                        AppointmentMedium.VOICE_CALL
                    )
                    "video_calls" -> listAppointmentMedium.add(
                        AppointmentMedium.VIDEO_CALL
                    )
                    else -> babyLog.w(
                        "Invalid appointment medium type returned [%s], ignoring it..", i
                    )
                }
            }
        }
        return listAppointmentMedium
    }

    /**
     * Options without a next slot time are skipped silently, and times that cannot be parsed are
     * logged and skipped.
     */
    private fun mapNextAvailableAppointments(from: NewAppointmentDetailsModel): Map<DoctorType, Long> {
        val map = HashMap<DoctorType, Long>()
        for (option in from.bookingOptions.orEmpty()) {
            val nextAvailableSlotTime = option?.nextAvailabilitySlot?.time
            if (null != nextAvailableSlotTime) {
                val time: Date? = dateUtils.parse(nextAvailableSlotTime, DateFormatType.YYYYMMDD_HHMMSS_TIMEZONE)
                if (null == time) {
                    babyLog.w("getNextAvailableAppointmentMap unable to parse date: %s", nextAvailableSlotTime)
                    continue
                }

                // profession is forced non-null here, so an option with a parsable time but no
                // profession throws.
                val profession = option.profession!!
                // Specialist, therapist and dietitian options are left out of the next-available map
                if (profession.equals("SPECIALIST", true) ||
                    profession.equals("THERAPIST", true) ||
                    profession.equals("DIETITIAN", true)
                ) {
                    continue
                }

                // HashMap.put replaces any earlier value, so when two options give equal
                // DoctorType keys, only the later option's time is kept.
                map.put(mapDoctorType(option), time.time)
            }
        }
        return map
    }

    /**
     * This is the same result map returns; a null input ends here before any pass runs.
     */
    fun toNewAppointmentDetails(from: NewAppointmentDetailsModel?): NewAppointmentDetails? {
        if (from == null) {
            return null
        }

        val listAppointmentMedium =
            mapMediums(from)
        val doctorTypes =
            mapDoctorTypes(from)
        val nextAvailableAppointments =
            mapNextAvailableAppointments(from)
        return NewAppointmentDetails(
            doctorTypes,
            nextAvailableAppointments,
            listAppointmentMedium
        )
    }


    companion object {
        /**
         * A null bookingOptions list gives an empty list, but a null element throws because of the
         * !!. Unlike the next-available map, no profession is excluded here, so this list can hold
         * types that have no map entry.
         */
        private fun mapDoctorTypes(from: NewAppointmentDetailsModel): List<DoctorType> {
            val doctorTypes = mutableListOf<DoctorType>()
            for (option in from.bookingOptions.orEmpty()) {
                doctorTypes.add(mapDoctorType(option!!))
            }

            return doctorTypes
        }

        private fun mapDoctorType(option: BookingOptionModel): DoctorType {
            val type = DoctorTypeMapper.toDoctorType(option.profession, option.label)!!

            val extraInformation = option.extraInformation
            // A non-blank extraInformation rebuilds the type with it as the third argument and
            // keeps the type and professionLabel; a null or blank value returns the helper's
            // result unchanged.
            return if (extraInformation.isNullOrBlank()) {
                type
            } else {
                DoctorType(
                    type.type,
                    type.professionLabel,
                    extraInformation
                )
            }
        }
    }
}
