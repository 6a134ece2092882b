/*
 * Implements the doctor gateway over the remote service: it picks the list endpoint by doctor type
 * or fetches one consultant's details, then maps network models into domain objects on the IO
 * scheduler.
 */
package com.belvevia.sdk.appointment.doctor.gateway.remote

import com.belvevia.sdk.appointment.booking.domain.response.DoctorType
import com.belvevia.sdk.appointment.doctor.gateway.DoctorsGateway
import com.belvevia.sdk.appointment.doctor.data.mapper.DoctorExtendedMapper
import com.belvevia.sdk.appointment.doctor.data.mapper.DoctorSimpleMapper
import com.belvevia.sdk.appointment.doctor.domain.response.DoctorExtended
import com.belvevia.sdk.appointment.doctor.domain.response.DoctorSimple
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class RemoteDoctorsGateway @Inject constructor(
    private val doctorsService: DoctorsService,
    private val doctorMapper: DoctorSimpleMapper,
    private val doctorDetailsMapper: DoctorExtendedMapper
) : DoctorsGateway {

    override fun listDoctorsByType(doctorType: DoctorType): Single<List<DoctorSimple>> {
        // THERAPIST, SPECIALIST and DIETITIAN each map to their own endpoint; any other type
        // throws here, before any Single is returned.
        return when(doctorType.type) {
            DoctorType.Type.THERAPIST -> doctorsService.getTherapists()
            DoctorType.Type.SPECIALIST -> doctorsService.getSpecialists()
            DoctorType.Type.DIETITIAN -> doctorsService.getDietitians()
            else -> throw AssertionError("Invalid doctor type $doctorType")
        }.flatMapObservable(DoctorListFlattener)
                .map { doctorMapper.toDoctorSimple(it, doctorType) }
                .subscribeOn(Schedulers.io())
                .toList()
    }

    override fun getDoctorDetails(doctorId: String): Single<DoctorExtended> {
        // Details go through the extended mapper and, like the list calls, are subscribed on the
        // IO scheduler.
        return doctorsService.getConsultantDetails(doctorId)
                .map(doctorDetailsMapper::toDoctorExtended)
                .subscribeOn(Schedulers.io())

    }
}
