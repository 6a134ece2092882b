/*
 * Implements the appointments gateway on top of AppointmentService: each method passes ids or a
 * built request model to the service and maps the response models into domain types through the
 * injected mappers. Selected HTTP failures are turned into domain errors: a 404 on recordings, and
 * 410 or unprocessable-entity responses on booking. Most reads subscribe on the io scheduler from
 * RxJava2Schedulers, but the write calls, the low-rating reasons and the appointment list set no
 * scheduler here. requestAppointment queries availability for the requested instant and completes
 * only when an available slot has exactly that time; the class keeps no mutable state between
 * calls.
 */
package com.belvevia.sdk.appointment.booking.gateway.network

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.appointment.booking.domain.exception.MediaDetailsNotReadyException
import com.belvevia.sdk.appointment.booking.domain.exception.SlotUnavailableException
import com.belvevia.sdk.appointment.booking.domain.response.Appointment
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentCancellationReason
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentListItem
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentLowRatingReason
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentRating
import com.belvevia.sdk.appointment.booking.domain.response.ConsultationReplay
import com.belvevia.sdk.appointment.booking.domain.response.DoctorType
import com.belvevia.sdk.appointment.booking.domain.response.MediaDetails
import com.belvevia.sdk.appointment.booking.domain.response.NewAppointmentDetails
import com.belvevia.sdk.appointment.booking.domain.response.ReplayType
import com.belvevia.sdk.appointment.booking.domain.response.Slot
import com.belvevia.sdk.appointment.booking.gateway.AppointmentsGateway
import com.belvevia.sdk.appointment.booking.gateway.network.mapper.AppointmentListItemMapper
import com.belvevia.sdk.appointment.booking.gateway.network.mapper.AppointmentMapper
import com.belvevia.sdk.appointment.booking.gateway.network.mapper.BookAppointmentSlotGatewayRequestToNetworkMapper
import com.belvevia.sdk.appointment.booking.gateway.network.mapper.CancelAppointmentErrorHandler
import com.belvevia.sdk.appointment.booking.gateway.network.mapper.CancellationReasonMapper
import com.belvevia.sdk.appointment.booking.gateway.network.mapper.DoctorTypeToNetworkMapper
import com.belvevia.sdk.appointment.booking.gateway.network.mapper.LowRatingReasonMapper
import com.belvevia.sdk.appointment.booking.gateway.network.mapper.NewAppointmentDetailsMapper
import com.belvevia.sdk.appointment.booking.gateway.network.mapper.NewAppointmentErrorModelMapper
import com.belvevia.sdk.appointment.booking.gateway.network.mapper.RatingMapper
import com.belvevia.sdk.appointment.booking.gateway.network.mapper.SlotMapper
import com.belvevia.sdk.appointment.booking.gateway.network.models.AppointmentCancellationReasonsModel
import com.belvevia.sdk.appointment.booking.gateway.network.models.VideoSessionArchivesModel
import com.belvevia.sdk.appointment.booking.gateway.network.requests.CancelAppointmentRequestModel
import com.belvevia.sdk.appointment.booking.gateway.network.requests.GpConsentAppointmentRequestModel
import com.belvevia.sdk.appointment.booking.gateway.network.requests.RecordingConsentAppointmentRequestModel
import com.belvevia.sdk.appointment.booking.gateway.network.requests.UpdateTranslatorModel
import com.belvevia.sdk.appointment.booking.gateway.network.requests.UpdateTranslatorRequestModel
import com.belvevia.sdk.appointment.booking.gateway.request.BookAppointmentSlotGatewayRequest
import com.belvevia.sdk.core.rx.RxJava2Schedulers

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.Date

import javax.inject.Inject

import retrofit2.HttpException
import com.belvevia.sdk.core.network.HttpCodes

internal class NetworkAppointmentsGateway @Inject constructor(
    private val lowRatingReasonMapper: LowRatingReasonMapper,
    private val rateAppointmentRequestMapper: RatingMapper,
    private val appointmentResponseMapper: AppointmentMapper,
    private val appointmentCancellationReasonsMapper: CancellationReasonMapper,
    private val newAppointmentDetailsMapper: NewAppointmentDetailsMapper,
    private val slotModelToSlotMapper: SlotMapper,
    private val bookAppointmentSlotGatewayRequestToNetworkMapper: BookAppointmentSlotGatewayRequestToNetworkMapper,
    private val appointmentsService: AppointmentService,
    private val newAppointmentErrorModelMapper: NewAppointmentErrorModelMapper,
    private val doctorTypeToNetworkMapper: DoctorTypeToNetworkMapper,
    private val appointmentListItemMapper: AppointmentListItemMapper,
    private val cancelAppointmentErrorMapper: CancelAppointmentErrorHandler,
    private val dateUtils: DateUtils,
    private val schedulers: RxJava2Schedulers
) : AppointmentsGateway {

    /**
     * Reads the voice recording for mediaId and keeps only its url; a 404 becomes
     * MediaDetailsNotReadyException, and any other error passes through unchanged.
     */
    override fun getMediaDetailsByMediaId(mediaId: String): Single<MediaDetails> =
        appointmentsService
            .getVoiceRecording(mediaId)
            .map { MediaDetails(url = it.url) }
            .onErrorResumeNext { throwable: Throwable ->
                Single.error(throwable.toMediaDetailsNotReady())
            }
            .subscribeOn(schedulers.io())

    /**
     * Same flow as getMediaDetailsByMediaId, but against the video recording endpoint.
     */
    override fun getMediaDetails(mediaId: String): Single<MediaDetails> =
        appointmentsService
            .getVideoRecording(mediaId)
            .map { MediaDetails(url = it.url) }
            .onErrorResumeNext { throwable: Throwable ->
                Single.error(throwable.toMediaDetailsNotReady())
            }
            .subscribeOn(schedulers.io())

    override fun bookAppointment(bookAppointmentSlotGatewayRequest: BookAppointmentSlotGatewayRequest): Single<Appointment> {
        // The request is mapped when bookAppointment is called, not when the Single is subscribed,
        // so a mapper failure is thrown straight to the caller.
        val bookSlotRequest = bookAppointmentSlotGatewayRequestToNetworkMapper
            .map(bookAppointmentSlotGatewayRequest)

        // onErrorResumeNext sits before the response mapping, so only service errors go through
        // mapNewAppointmentError; a failure inside appointmentResponseMapper is not translated.
        return appointmentsService.createAppointment(bookSlotRequest)
            .subscribeOn(schedulers.io())
            .onErrorResumeNext { error ->
                Single.error(error.mapNewAppointmentError())
            }
            .map { appointmentResponseMapper.map(it) }
    }

    /**
     * The appointment id goes in the call separately from the mapped rating body, and no scheduler
     * is applied here.
     */
    override fun rateAppointment(request: AppointmentRating): Completable {
        return appointmentsService.addAppointmentReview(
            request.appointmentId,
            rateAppointmentRequestMapper.map(request)
        )
    }

    override fun getAppointment(appointmentId: String): Single<Appointment> {
        return appointmentsService.getAppointment(appointmentId)
            .subscribeOn(schedulers.io())
            .map { appointmentsResponse ->
                appointmentResponseMapper.map(appointmentsResponse)
            }
    }

    /**
     * cancelReasonId may be null while the free-text reason is always sent; on failure, the
     * Completable from CancelAppointmentErrorHandler replaces the failed one.
     */
    override fun cancelAppointment(appointmentId: String, cancelReasonId: String?, reason: String): Completable {
        val cancelRequest = CancelAppointmentRequestModel(cancelReasonId = cancelReasonId, cancelReason = reason)
        return appointmentsService.cancelAppointment(appointmentId, cancelRequest)
            .onErrorResumeNext { error ->
                cancelAppointmentErrorMapper.mapCancelError(error)
            }
    }

    /**
     * appointmentId.toInt() runs at call time, so a non-numeric id throws NumberFormatException
     * before any Single exists; reasons the mapper returns as null are dropped.
     */
    override fun getLowRatingReasons(appointmentId: String): Single<List<AppointmentLowRatingReason>> =
        appointmentsService
            .getLowRatingConsultationReasons(appointmentId.toInt())
            .map { reasons -> reasons.mapNotNull { lowRatingReasonMapper.map(it) } }

    override fun requestAppointment(doctorType: DoctorType, consultantId: String?, time: Long): Completable {
        // time is read as epoch milliseconds; the same Date drives both the formatted date and
        // time and the time-zone offset sent to the service.
        val tempDate = Date(time)
        // Formatted as "<date> <time>"
        val splitValue = dateUtils.parse(tempDate, DateFormatType.DATE_AND_TIME)!!
            .split(" ".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()

        // The two halves of the formatted string are sent as the date and the time; the !! above
        // throws if formatting returns null, and fewer than two parts would fail the indexing.
        return appointmentsService
            .getAvailability(
                splitValue[0],
                splitValue[1],
                dateUtils.getCurrentTimeZoneOffset(tempDate),
                consultantId,
                doctorTypeToNetworkMapper.map(doctorType)
            )
            .map { slotsList -> slotsList.map { slotModelToSlotMapper.toSlot(it) } }
            .subscribeOn(schedulers.io())
            .flatMapObservable {
                // checkSlotAvailable either completes empty or errors, so ignoreElements turns an
                // exact match into completion and a missing slot into SlotUnavailableException.
                checkSlotAvailable(time, it)
            }
            .ignoreElements()
    }

    /**
     * confirmed is sent as the GP consent flag.
     */
    override fun setAppointmentConfirmed(appointmentId: String, confirmed: Boolean): Completable =
        appointmentsService.replaceAppointment(
            appointmentId, GpConsentAppointmentRequestModel(
                GpConsentAppointmentRequestModel.GpConsentAppointmentModel(gpConsent = confirmed)
            )
        )

    /**
     * notes is sent as the translator model's language code, and null is passed through as is.
     */
    override fun updateAppointmentNotes(appointmentId: String, notes: String?): Completable =
        appointmentsService.updateAppointment(
            appointmentId,
            UpdateTranslatorRequestModel(UpdateTranslatorModel(languageCode = notes))
        )

    /**
     * videoSessionId!! throws at call time when the id is null, before anything is subscribed;
     * each session archive becomes one replay.
     */
    override fun getConsultationReplays(videoSessionId: String?): Single<List<ConsultationReplay>> =
        appointmentsService
            .getVideoSession(videoSessionId!!)
            .map { videoSessionModel ->
                videoSessionModel.sessionArchives
            }
            .map { it.toConsultationReplays() }
            .subscribeOn(schedulers.io())

    /**
     * The list response is flattened into single items so they can be filtered and mapped one by
     * one, then toList gathers them back in the original order.
     */
    override fun listAppointments(patientId: String): Single<List<AppointmentListItem>> {
        return appointmentsService
            .getPatientAppointments(patientId)
            .flatMapObservable {
                Observable.fromIterable(it)
            }
            // Pending and timed-out appointments are not listed
            .filter {
                !it.state.isPendingOrTimedOut()
            }
            .map {
                // A null result from the mapper fails the whole list with a NullPointerException
                // rather than skipping that item.
                appointmentListItemMapper.toAppointmentListItem(it)!!
            }
            .toList()
    }

    /**
     * Returns the service's translation language list; a null languages field fails the Single.
     */
    override fun getReasonCodes(): Single<List<String>> =
        appointmentsService.getAppointmentTranslationLanguages()
            .map {
                it.languages!!
            }
            .subscribeOn(schedulers.io())

    /**
     * subscribeOn still moves the service call onto io even though it is placed after
     * flatMapObservable; a null mapped reason fails the whole list.
     */
    override fun getCancellationReasons(): Single<List<AppointmentCancellationReason>> {
        return appointmentsService
            .getAppointmentCancellationReasons()
            .flatMapObservable { t: List<AppointmentCancellationReasonsModel> ->
                Observable.fromIterable(t)
            }
            .subscribeOn(schedulers.io())
            .map { model ->
                appointmentCancellationReasonsMapper.map(model)!!
            }
            .toList()
    }

    /**
     * notified is sent as the recording consent flag through the status update call.
     */
    override fun setAppointmentNotified(appointmentId: String, notified: Boolean): Completable =
        appointmentsService.updateAppointmentStatus(
            appointmentId,
            RecordingConsentAppointmentRequestModel(RecordingConsentAppointmentRequestModel.RecordingConsentModel(notified))
        )

    /**
     * A null mapping result fails the Single with a NullPointerException.
     */
    override fun getNewAppointmentDetails(patientId: String): Single<NewAppointmentDetails> =
        appointmentsService.getNewAppointment(patientId)
            .map { newAppointmentDetailsMapper.toNewAppointmentDetails(it)!! }
            .subscribeOn(schedulers.io())

    /**
     * Exact, case-sensitive comparison: "pending" is filtered out, but "Pending" would be kept.
     */
    private fun String.isPendingOrTimedOut() = this == "pending" || this == "timed_out"

    /**
     * Only HttpExceptions with code 410 or unprocessable entity become the domain error built by
     * newAppointmentErrorModelMapper; every other error is returned unchanged.
     */
    private fun Throwable.mapNewAppointmentError(): Throwable {
        return when (this) {
            is HttpException -> if (this.code() == 410 || this.code() == HttpCodes.UNPROCESSABLE_ENTITY) {
                newAppointmentErrorModelMapper.map(this)!!
            } else {
                this
            }
            else -> this
        }
    }

    // A 404 means the recording is not available yet
    private fun Throwable.toMediaDetailsNotReady(): Throwable {
        // Non-HTTP errors, and HTTP codes other than 404, are returned as they are.
        return when (this) {
            is HttpException -> when (this.code()) {
                404 -> MediaDetailsNotReadyException()
                else -> this
            }
            else -> this
        }
    }

    /**
     * Keeps only each archive's id, and every replay is typed as a video appointment.
     */
    private fun List<VideoSessionArchivesModel>.toConsultationReplays(): List<ConsultationReplay> =
        map {
            ConsultationReplay(
                id = it.id,
                replayType = ReplayType.VIDEO_APPOINTMENT
            )
        }

    companion object {
        /**
         * Only available slots are kept and collected into a list, so the error can carry every
         * available slot as alternatives. For example, with time 1000 and available slots at 900
         * and 1000, the result completes empty; with only 900 available, it errors carrying [900].
         */
        private fun checkSlotAvailable(time: Long, slots: List<Slot>): Observable<Any> =
            Observable
                .fromIterable(slots)
                .filter { it.isAvailable }
                .toList()
                .flatMapObservable { availableSlots ->
                    for (slot in availableSlots) {
                        // Equality is exact to the millisecond, so a slot one millisecond off does
                        // not match.
                        if (slot.slotTime == time) {
                            return@flatMapObservable Observable.empty()
                        }
                    }
                    // Reached when no available slot matched, including when the list is empty, in
                    // which case the exception carries an empty list.
                    Observable.error(SlotUnavailableException(availableSlots))
                }
    }
}
