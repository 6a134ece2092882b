/*
 * Converts the doctor-details payload into the domain DoctorExtended type and plugs into the
 * shared Mapper interface so callers can use it generically. Mapping is a single pass that copies
 * fields across, forcing the ones the domain needs and passing optional ones through.
 */
package com.belvevia.sdk.appointment.doctor.data.mapper

import com.belvevia.sdk.appointment.doctor.data.model.DoctorDetailsModel
import com.belvevia.sdk.appointment.doctor.domain.response.DoctorExtended
import com.belvevia.sdk.appointment.doctor.domain.response.Profession
import com.belvevia.sdk.core.Mapper
import javax.inject.Inject

class DoctorExtendedMapper @Inject internal constructor() : Mapper<DoctorDetailsModel, DoctorExtended> {

	/**
	 * The !! operators throw NullPointerException if name, role, language, medicalIdentifierLabel,
	 * medicalIdentifier or gmcNumber is null; avatar and bio may stay null, and the profession is
	 * resolved from its name through Profession.
	 */
	fun toDoctorExtended(from: DoctorDetailsModel): DoctorExtended =
		DoctorExtended(
			id = from.id.toString(),
			name = from.name!!,
			role = from.role!!,
			avatarUrl = from.avatar,
			language = from.language!!,
			biography = from.bio,
			medicalIdLabel = from.medicalIdentifierLabel!!,
			medicalId = from.medicalIdentifier!!,
			gmcNumber = from.gmcNumber!!,
			profession = Profession.getProfessionByName(from.professionName)
		)

	/**
	 * Mapper entry point; it only delegates, so both names give identical results.
	 */
	override fun map(from: DoctorDetailsModel): DoctorExtended = toDoctorExtended(from)
}
