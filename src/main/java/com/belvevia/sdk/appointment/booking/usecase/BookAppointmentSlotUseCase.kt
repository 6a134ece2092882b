/*
 * Books an appointment slot by running each incoming request through a reactive pipeline: check
 * the notes, fetch both patient profiles and the consent requirement, check those, call the
 * gateway, and turn the result or failure into a status stream. Checks that fail throw the private
 * sealed exceptions declared below. Every error, thrown or from a collaborator, is converted back
 * into a specific status at the end, so subscribers receive statuses rather than an error signal.
 * Loading is emitted first, and the image directory is cleared only after an appointment is
 * returned.
 */
package com.belvevia.sdk.appointment.booking.usecase

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.sdk.appointment.booking.domain.exception.AppointmentAlreadyBookedException
import com.belvevia.sdk.appointment.booking.domain.exception.SlotUnavailableException
import com.belvevia.sdk.appointment.booking.domain.request.BookAppointmentSlotRequest
import com.belvevia.sdk.appointment.booking.domain.request.RequiresConsultationNotesConsentRequest
import com.belvevia.sdk.appointment.booking.domain.response.Appointment
import com.belvevia.sdk.appointment.booking.domain.response.DoctorType
import com.belvevia.sdk.appointment.booking.gateway.AppointmentsGateway
import com.belvevia.sdk.appointment.booking.gateway.request.BookAppointmentSlotGatewayRequest
import com.belvevia.sdk.appointment.experimental.status.BookAppointmentSlotStatus
import com.belvevia.sdk.appointment.experimental.status.RequiresConsultationNotesConsentStatus
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.core.io.ImageDeleteUtil
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.user.UserV2Api
import com.belvevia.sdk.user.getRxLoggedInPatient
import com.belvevia.sdk.user.patient.domain.request.GetLoggedInPatientRequest
import com.belvevia.sdk.user.patient.domain.request.GetPatientRequest
import com.belvevia.sdk.user.patient.usecase.GetPatientUseCase
import com.belvevia.sdk.user.patient.usecase.toReadyData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import javax.inject.Inject

internal class BookAppointmentSlotUseCase @Inject constructor(
    private val userV2Api: UserV2Api,
    private val getPatientUseCase: GetPatientUseCase,
    private val appointmentsGateway: AppointmentsGateway,
    private val imageDeleteUtil: ImageDeleteUtil,
    private val requiresConsultationNotesConsentUseCase: RequiresConsultationNotesConsentUseCase
) : AuthenticatedUseCase<BookAppointmentSlotRequest, BookAppointmentSlotStatus>() {

    /**
     * switchMap disposes the flow for the previous request when a new one arrives, so only the
     * latest request's statuses reach subscribers.
     */
    override fun applyUseCase(upstream: Observable<BookAppointmentSlotRequest>) =
        upstream.switchMap(BookingFlow())

    /**
     * All three lookups ask for fresh data, and zip waits for all of them. An error from any
     * lookup fails the whole Single. The consent stream may emit Loading first, so it is filtered
     * and its first non-loading status is taken; if it completes without one, firstOrError fails.
     * On success the zipper passes the original request on unchanged.
     */
    private fun getProfilesAndConsent(request: BookAppointmentSlotRequest) =
        Single.zip(
            Observable
                .just(GetLoggedInPatientRequest(RepositoryCommand.GetFresh))
                .compose(userV2Api.getRxLoggedInPatient())
                .toReadyData(),
            Observable
                .just(GetPatientRequest(request.patientId, RepositoryCommand.GetFresh))
                .compose(getPatientUseCase)
                .toReadyData(),
            Observable
                .just(RequiresConsultationNotesConsentRequest(request.patientId))
                .compose(requiresConsultationNotesConsentUseCase)
                .filter(NotLoadingConsentPredicate)
                .firstOrError()
                .flatMap(ReadyConsentStatusMapper),
            ProfileConsentZipper(request)
        ).toObservable()

    /**
     * Copies the request fields one-to-one into the gateway request; gateway errors such as
     * SlotUnavailableException reach ErrorToStatusMapper through the chain in BookingFlow.
     */
    private fun toGatewayRequest(request: BookAppointmentSlotRequest) =
        appointmentsGateway.bookAppointment(
            BookAppointmentSlotGatewayRequest(
                request.doctorType,
                request.doctorId,
                request.time,
                request.patientId,
                request.notes,
                request.medium,
                request.imagePath,
                request.sendConsultationNotesConsent,
                request.languageRequested
            )
        ).toObservable()

    private inner class BookingFlow : Function<BookAppointmentSlotRequest, Observable<BookAppointmentSlotStatus>> {
        // Validation runs before any profile or network call, so a GP request without notes fails
        // at once. startWith places Loading ahead of everything. cast widens Slotbooked to the
        // base status type so onErrorResumeNext can emit the other statuses, and because that
        // handler sits after every step, an exception from any of them ends the stream with a
        // status.
        override fun apply(t: BookAppointmentSlotRequest): Observable<BookAppointmentSlotStatus> =
            Observable.just(t)
                .switchMap(RequestValidator())
                .switchMap(GatewayRequestMapper())
                .switchMap(GatewayBookingMapper())
                .map(SlotBookedMapper)
                .doOnNext(ImageDirectoryClearer())
                .cast(BookAppointmentSlotStatus::class.java)
                .onErrorResumeNext(ErrorToStatusMapper())
                .startWith(BookAppointmentSlotStatus.Loading)
    }

    /**
     * An exception thrown inside apply is delivered by switchMap as an error signal, not as a
     * crash.
     */
    private class RequestValidator : Function<BookAppointmentSlotRequest, Observable<BookAppointmentSlotRequest>> {
        override fun apply(t: BookAppointmentSlotRequest) = validateRequest(t)
    }

    private inner class GatewayRequestMapper : Function<BookAppointmentSlotRequest, Observable<BookAppointmentSlotRequest>> {
        override fun apply(t: BookAppointmentSlotRequest) = getProfilesAndConsent(t)
    }

    private inner class GatewayBookingMapper : Function<BookAppointmentSlotRequest, Observable<Appointment>> {
        override fun apply(t: BookAppointmentSlotRequest) = toGatewayRequest(t)
    }

    private object SlotBookedMapper : Function<Appointment, BookAppointmentSlotStatus> {
        override fun apply(t: Appointment) = BookAppointmentSlotStatus.Slotbooked(t)
    }

    /**
     * The emitted value is ignored; this only runs for a booked appointment, because doOnNext sits
     * after SlotBookedMapper.
     */
    private inner class ImageDirectoryClearer : Consumer<Any> {
        override fun accept(t: Any) {
            imageDeleteUtil.clearImageDirectory()
        }
    }

    private class ErrorToStatusMapper : Function<Throwable, Observable<BookAppointmentSlotStatus>> {
        override fun apply(t: Throwable) = Observable.just(mapErrorToStatus(t))
    }

    /**
     * Consent rules come first. If consent is required but not sent,
     * MissingConsultationNotesConsent wins. If consent is sent, missing GP details are reported. A
     * null gpDetailsMissing counts as present. Only the logged-in patient's profile is then
     * checked, not the appointment patient's.
     */
    private class ProfileConsentZipper(private val request: BookAppointmentSlotRequest) :
        Function3<Patient, Patient, Boolean, BookAppointmentSlotRequest> {
        override fun apply(
            mainPatient: Patient,
            appointmentPatient: Patient,
            consultationNotesConsentRequired: Boolean
        ): BookAppointmentSlotRequest {
            if (consultationNotesConsentRequired) {
                if (!request.sendConsultationNotesConsent) {
                    throw BookAppointmentSlotException.MissingConsultationNotesConsentException
                } else if (appointmentPatient.gpDetailsMissing == true) {
                    throw BookAppointmentSlotException.MissingGpDetailsException
                }
            }
            val isMissingBirthday = isBirthdayMissing(mainPatient)
            val isMissingPhoneNumber = isPhoneNumberMissing(mainPatient)
            val isMissingGender = isGenderMissing(mainPatient)
            // All three flags are computed before throwing, so one status reports every gap.
            // Example: birthday null, phone "  ", gender set gives missingBirthday=true,
            // missingPhoneNumber=true, missingGender=false.
            return if (isMissingBirthday || isMissingPhoneNumber || isMissingGender) {
                // A null id makes !! throw a NullPointerException, which mapErrorToStatus reports
                // as a generic Error.
                throw BookAppointmentSlotException.MissingMainPatientProfileInformation(
                    patientId = mainPatient.id!!,
                    missingBirthday = isMissingBirthday,
                    missingPhoneNumber = isMissingPhoneNumber,
                    missingGender = isMissingGender
                )
            } else {
                request
            }
        }
    }

    /**
     * Lets the consent stream's Loading emissions pass by, so only a Ready or Error status reaches
     * firstOrError.
     */
    private object NotLoadingConsentPredicate : Predicate<RequiresConsultationNotesConsentStatus> {
        override fun test(t: RequiresConsultationNotesConsentStatus) = t.isNotLoading
    }

    // Loading statuses are filtered out before this mapper runs
    private object ReadyConsentStatusMapper :
        Function<RequiresConsultationNotesConsentStatus, Single<Boolean>> {
        /**
         * Ready unwraps the required flag. Error is re-emitted as a failed Single carrying the
         * lookup's own throwable, so the zip fails and the throwable is mapped to a status,
         * usually the generic Error.
         */
        override fun apply(t: RequiresConsultationNotesConsentStatus): Single<Boolean> {
            return when (t) {
                RequiresConsultationNotesConsentStatus.Loading -> throw RuntimeException("should never happen")
                is RequiresConsultationNotesConsentStatus.Ready -> Single.just(t.required)
                is RequiresConsultationNotesConsentStatus.Error -> Single.error(t.throwable)
            }
        }
    }

    /**
     * Extends Throwable so these can travel as Rx errors; the data-free cases are singletons
     * matched by type in mapErrorToStatus.
     */
    private sealed class BookAppointmentSlotException : Throwable() {
        data class MissingMainPatientProfileInformation(
            val patientId: String,
            val missingBirthday: Boolean,
            val missingPhoneNumber: Boolean,
            val missingGender: Boolean
        ) : BookAppointmentSlotException()

        /**
         * Thrown only by validateRequest.
         */
        object MissingNotesException : BookAppointmentSlotException()
        object MissingConsultationNotesConsentException : BookAppointmentSlotException()
        object MissingGpDetailsException : BookAppointmentSlotException()
    }

    private companion object {
        /**
         * Used by NotLoadingConsentPredicate to drop Loading statuses.
         */
        private val RequiresConsultationNotesConsentStatus.isNotLoading: Boolean
            inline get() = this !is RequiresConsultationNotesConsentStatus.Loading

        private fun isBirthdayMissing(patient: Patient): Boolean = hasNoBirthday(patient)
        private fun isPhoneNumberMissing(patient: Patient): Boolean = hasBlankPhoneNumber(patient)
        private fun isGenderMissing(patient: Patient): Boolean = hasNoGender(patient)

        private fun hasNoBirthday(patient: Patient): Boolean =
            patient.birthday == null

        /**
         * Null, empty and whitespace-only numbers all count as missing.
         */
        private fun hasBlankPhoneNumber(patient: Patient): Boolean =
            patient.phoneNumber.isNullOrBlank()

        private fun hasNoGender(patient: Patient): Boolean =
            patient.gender == null

        /**
         * Only the GP doctor type requires notes.
         */
        private fun isGpRequest(request: BookAppointmentSlotRequest): Boolean {
            return request.doctorType.type == DoctorType.Type.GP
        }

        private fun validateRequest(request: BookAppointmentSlotRequest): Observable<BookAppointmentSlotRequest> {
            // Example: a GP request with notes "  " fails with MissingNotes, while a non-GP
            // request with null notes passes through.
            if (isGpRequest(request) && request.notes.isNullOrBlank()) {
                throw BookAppointmentSlotException.MissingNotesException
            } else {
                return Observable.just(request)
            }
        }

        /**
         * Maps each private exception to its status and copies the profile flags unchanged.
         * Gateway exceptions are matched by type, and anything unrecognised, including exceptions
         * from collaborators, becomes Error(t).
         */
        private fun mapErrorToStatus(t: Throwable): BookAppointmentSlotStatus {
            return when (t) {
                is BookAppointmentSlotException.MissingNotesException -> BookAppointmentSlotStatus.MissingNotes
                is BookAppointmentSlotException.MissingConsultationNotesConsentException ->
                    BookAppointmentSlotStatus.MissingSendConsultationNotesConsent
                is BookAppointmentSlotException.MissingGpDetailsException ->
                    BookAppointmentSlotStatus.MissingGpDetails
                is BookAppointmentSlotException.MissingMainPatientProfileInformation ->
                    BookAppointmentSlotStatus.MissingMainPatientProfileInformation(
                        t.patientId,
                        t.missingBirthday,
                        t.missingPhoneNumber,
                        t.missingGender
                    )
                is SlotUnavailableException -> {
                    val availableSlots = t.availableSlots
                    // An empty suggestion list gets its own status, so callers never receive a
                    // suggestions status with nothing to offer.
                    if (availableSlots.isEmpty()) {
                        BookAppointmentSlotStatus.SlotUnavailableWithNoSlotSuggestions
                    } else {
                        BookAppointmentSlotStatus.SlotUnavailableWithSlotSuggestions(availableSlots)
                    }
                }
                is AppointmentAlreadyBookedException -> BookAppointmentSlotStatus.AppointmentAlreadyBooked
                else -> BookAppointmentSlotStatus.Error(t)
            }
        }
    }
}
