/*
 * Serves every appointment call by forwarding it unchanged to the network gateway, with one
 * exception. When the network call for low-rating reasons fails, it builds the list from locally
 * held resources instead. Failures from every other method reach the subscriber as the network
 * gateway emitted them. Both collaborators are supplied through constructor injection, and the
 * class keeps no state of its own.
 */
package com.belvevia.sdk.appointment.booking.gateway

import com.belvevia.sdk.appointment.booking.domain.response.Appointment
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentCancellationReason
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentListItem
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentLowRatingReason
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentRating
import com.belvevia.sdk.appointment.booking.domain.response.ConsultationReplay
import com.belvevia.sdk.appointment.booking.domain.response.DoctorType
import com.belvevia.sdk.appointment.booking.domain.response.MediaDetails
import com.belvevia.sdk.appointment.booking.domain.response.NewAppointmentDetails
import com.belvevia.sdk.appointment.booking.gateway.request.BookAppointmentSlotGatewayRequest
import com.belvevia.sdk.appointment.booking.gateway.network.NetworkAppointmentsGateway

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

/**
 * Internal to the module, so outside code reaches it only through the AppointmentsGateway
 * interface.
 */
internal class FallbackAppointmentsGateway @Inject constructor(
    private val fallbackAppointmentsRepository: FallbackAppointmentsRepository,
    private val remoteAppointmentsGateway: NetworkAppointmentsGateway,
) : AppointmentsGateway {

    /**
     * Plain pass-through; the Single is the network gateway's own, so its threading and errors are
     * unchanged.
     */
    override fun getMediaDetails(
        mediaId: String,
    ): Single<MediaDetails> =
        remoteAppointmentsGateway.getMediaDetails(mediaId)

    override fun bookAppointment(
        bookAppointmentRequest: BookAppointmentSlotGatewayRequest,
    ): Single<Appointment> =
        remoteAppointmentsGateway.bookAppointment(bookAppointmentRequest)

    override fun rateAppointment(request: AppointmentRating): Completable =
        remoteAppointmentsGateway.rateAppointment(request)

    override fun getAppointment(
        appointmentId: String,
    ): Single<Appointment> =
        remoteAppointmentsGateway.getAppointment(appointmentId)

    /**
     * Any error from the network Single is discarded (the lambda ignores it) and replaced by the
     * repository's Single. For example, a failed request with two fallback entries emits a list of
     * two reasons. If the repository has no entries, the subscriber gets the repository's "No
     * fallback reasons available" error rather than the network error.
     */
    override fun getLowRatingReasons(
        appointmentId: String,
    ): Single<List<AppointmentLowRatingReason>> =
        remoteAppointmentsGateway
            .getLowRatingReasons(appointmentId)
            .onErrorResumeNext { _ ->
                fallbackAppointmentsRepository.getFallbackLowRatingReasons()
            }

    override fun getMediaDetailsByMediaId(
        mediaId: String,
    ): Single<MediaDetails> =
        remoteAppointmentsGateway.getMediaDetailsByMediaId(mediaId)

    override fun listAppointments(
        patientId: String,
    ): Single<List<AppointmentListItem>> =
        remoteAppointmentsGateway.listAppointments(patientId)

    override fun requestAppointment(
        doctorType: DoctorType,
        doctorId: String?,
        dateTime: Long,
    ): Completable =
        remoteAppointmentsGateway.requestAppointment(doctorType, doctorId, dateTime)

    override fun updateAppointmentNotes(
        appointmentId: String,
        notes: String?,
    ): Completable =
        remoteAppointmentsGateway.updateAppointmentNotes(appointmentId, notes)

    /**
     * No fallback here: a network failure cancelling an appointment reaches the caller as an
     * error.
     */
    override fun cancelAppointment(
        appointmentId: String,
        cancelReasonId: String?,
        reason: String,
    ): Completable =
        remoteAppointmentsGateway.cancelAppointment(appointmentId, cancelReasonId, reason)

    override fun getNewAppointmentDetails(
        patientId: String,
    ): Single<NewAppointmentDetails> =
        remoteAppointmentsGateway.getNewAppointmentDetails(patientId)

    override fun getConsultationReplays(
        patientId: String?,
    ): Single<List<ConsultationReplay>> =
        remoteAppointmentsGateway.getConsultationReplays(patientId)

    override fun setAppointmentConfirmed(appointmentId: String, confirmed: Boolean): Completable =
        remoteAppointmentsGateway.setAppointmentConfirmed(appointmentId, confirmed)

    /**
     * Unlike low-rating reasons, cancellation reasons have no local fallback, so an error here
     * reaches the caller.
     */
    override fun getCancellationReasons(): Single<List<AppointmentCancellationReason>> =
        remoteAppointmentsGateway.getCancellationReasons()

    override fun getReasonCodes(): Single<List<String>> =
        remoteAppointmentsGateway.getReasonCodes()

    override fun setAppointmentNotified(appointmentId: String, notified: Boolean): Completable =
        remoteAppointmentsGateway.setAppointmentNotified(appointmentId, notified)

}
