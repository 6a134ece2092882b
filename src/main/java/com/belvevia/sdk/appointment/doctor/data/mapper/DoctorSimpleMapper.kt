/*
 * Turns a list-level doctor model plus a caller-supplied DoctorType into DoctorSimple, completing
 * the avatar path with the app URL read from the SDK configuration.
 */
package com.belvevia.sdk.appointment.doctor.data.mapper

import com.belvevia.sdk.appointment.booking.domain.response.DoctorType
import com.belvevia.sdk.appointment.doctor.data.model.DoctorModel
import com.belvevia.sdk.appointment.doctor.domain.response.DoctorSimple
import com.belvevia.sdk.core.config.usecase.GetSdkConfigUseCase
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

class DoctorSimpleMapper @Inject constructor(
	private val getSdkConfigUseCase: GetSdkConfigUseCase
) {
	fun toDoctorSimple(doctorModel: DoctorModel, doctorType: DoctorType): DoctorSimple {
		// runBlocking blocks the calling thread until the config use case returns, and this
		// happens on every call.
		val appUrl = runBlocking {
			getSdkConfigUseCase().appUrl
		}
		// Joins the base URL and the avatar path with a slash, so appUrl "base" and avatar "a.png"
		// give "base/a.png".
		return DoctorSimple(doctorModel.id, doctorModel.name, doctorModel.specialism, "$appUrl/${doctorModel.avatar}", doctorType)
	}
}
