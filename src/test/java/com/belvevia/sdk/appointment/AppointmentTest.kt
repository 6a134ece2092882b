/*
 * Runs the appointment features of AppointmentSdk end to end against StubBackend under
 * Robolectric: listing, details, booking, cancelling, rating, recordings, consents, translators,
 * prescriptions and referral letters. Each test first calls an AppStart method to get a patient
 * id, then drives one or more of the SDK's three surfaces and checks what comes back: the callback
 * API through the core callback helper, the Rx use cases through the through and twice helpers,
 * and the v2 calls through execute. Most tests book their own appointments with the booking
 * helpers, then read them back with details so that each write is checked against what the backend
 * now holds. Fixed ids such as 9001 and 9002 are appointments the stub backend already has.
 */
package com.belvevia.sdk.appointment

import android.app.DownloadManager
import android.content.Context
import android.graphics.Bitmap
import com.belvevia.cyrus.AppStart
import com.belvevia.sdk.appointment.booking.domain.output.BookAppointmentSlotOutput
import com.belvevia.sdk.appointment.booking.domain.output.CancelAppointmentOutput
import com.belvevia.sdk.appointment.booking.domain.output.CheckAppointmentSlotOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetAppointmentCancellationReasonsOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetAppointmentLowRatingReasonsOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetAppointmentReplayMediaURLOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetAppointmentReplaysOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetAppointmentsOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetAvailableDoctorsOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetConsultantDetailsOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetDoctorDetailsOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetPrescriptionOutput
import com.belvevia.sdk.appointment.booking.domain.output.UpdateAppointmentGpConsentOutput
import com.belvevia.sdk.appointment.booking.domain.output.UpdateRecordingConsentOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetNewAppointmentDetailsOutput
import com.belvevia.sdk.appointment.booking.domain.output.SendAppointmentRatingOutput
import com.belvevia.sdk.appointment.booking.domain.output.SendPrescriptionToPharmacyOutput
import com.belvevia.sdk.appointment.booking.domain.request.AppointmentRatingRequest
import com.belvevia.sdk.appointment.booking.domain.request.BookAppointmentSlotRequest
import com.belvevia.sdk.appointment.booking.domain.request.CancelAppointmentRequest
import com.belvevia.sdk.appointment.booking.domain.request.CheckAppointmentSlotRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetAppointmentDetailsRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetAppointmentLowRatingReasonsRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetAppointmentReplayMediaURLRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetAppointmentReplaysRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetAppointmentsRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetAvailableDoctorsRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetConsultantDetailsRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetDeliveryTypeRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetDeliveryTypesRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetDoctorDetailsRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetNewAppointmentDetailsRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetPrescriptionRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetTranslatorLanguageRequest
import com.belvevia.sdk.appointment.booking.domain.request.SendPrescriptionToPharmacyRequest
import com.belvevia.sdk.appointment.booking.domain.request.UpdateAppointmentGpConsentRequest
import com.belvevia.sdk.appointment.booking.domain.request.UpdateRecordingConsentRequest
import com.belvevia.sdk.appointment.booking.domain.request.UpdateSendGpNotesConsentRequest
import com.belvevia.sdk.appointment.booking.domain.request.UpdateTranslatorLanguageRequest
import com.belvevia.sdk.appointment.booking.domain.response.Appointment
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentLowRatingReason
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentListItem
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentMedium
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentRating
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentType
import com.belvevia.sdk.appointment.booking.domain.response.ConsultationReplay
import com.belvevia.sdk.appointment.booking.domain.response.DoctorType
import com.belvevia.sdk.appointment.booking.domain.response.GetNewAppointmentDetailsResponse
import com.belvevia.sdk.appointment.booking.domain.response.ReplayType
import com.belvevia.sdk.appointment.doctor.domain.response.DoctorSimple
import com.belvevia.sdk.appointment.experimental.status.BookAppointmentSlotStatus
import com.belvevia.sdk.appointment.experimental.status.CancelAppointmentResult
import com.belvevia.sdk.appointment.experimental.status.CheckAppointmentSlotStatus
import com.belvevia.sdk.appointment.experimental.status.GetAppointmentDetailsStatus
import com.belvevia.sdk.appointment.experimental.status.GetAppointmentsStatus
import com.belvevia.sdk.appointment.experimental.status.GetConsultantDetailsStatus
import com.belvevia.sdk.appointment.experimental.status.GetDeliveryTypeStatus
import com.belvevia.sdk.appointment.experimental.status.GetDeliveryTypesStatus
import com.belvevia.sdk.appointment.experimental.status.GetPrescriptionStatus
import com.belvevia.sdk.appointment.experimental.status.GetTranslatorLanguagesStatus
import com.belvevia.sdk.appointment.experimental.status.SendPrescriptionToPharmacyStatus
import com.belvevia.sdk.appointment.experimental.status.UpdateRecordingConsentStatus
import com.belvevia.sdk.appointment.experimental.status.UpdateSendGpNotesConsentStatus
import com.belvevia.sdk.appointment.experimental.status.UpdateTranslatorLanguageStatus
import com.belvevia.sdk.appointment.invite.domain.request.BookAppointmentRequest
import com.belvevia.sdk.appointment.invite.domain.request.GetAppointmentInviteRequest
import com.belvevia.sdk.appointment.invite.domain.request.GetAvailableSlotsRequest
import com.belvevia.sdk.appointment.invite.domain.request.GetClinicsForInviteRequest
import com.belvevia.sdk.appointment.invite.domain.response.CanNotBookAppointmentException
import com.belvevia.sdk.appointment.invite.domain.response.TimeSlotNotAvailableException
import com.belvevia.sdk.appointment.rating.domain.request.ConsultationRatingAnswerRequest
import com.belvevia.sdk.appointment.rating.domain.request.ConsultationRatingRequest
import com.belvevia.sdk.appointment.rating.domain.response.ConsultationRatingAnswerStatus
import com.belvevia.sdk.appointment.rating.domain.response.ConsultationRatingQuestionStatus
import com.belvevia.sdk.appointment.referral.domain.request.DownloadDiagnosticReferralRequest
import com.belvevia.sdk.appointment.referral.domain.request.DownloadReferralRequest
import com.belvevia.sdk.appointment.referral.domain.request.GetDiagnosticReferralRequest
import com.belvevia.sdk.appointment.referral.domain.request.GetReferralRequest
import com.belvevia.sdk.appointment.referral.domain.request.GetReferralsRequest
import com.belvevia.sdk.appointment.referral.domain.output.DownloadReferralOutput
import com.belvevia.sdk.appointment.referral.domain.output.GetReferralOutput
import com.belvevia.sdk.appointment.referral.domain.output.GetReferralsOutput
import com.belvevia.sdk.appointment.referral.domain.response.DiagnosticReferralResult
import com.belvevia.sdk.appointment.referral.domain.response.Referral
import com.belvevia.sdk.clinicalrecords.ClinicalRecordsSdk
import com.belvevia.sdk.common.CommonSdk
import com.belvevia.sdk.common.image.domain.request.AuthenticatedImageRequest
import com.belvevia.sdk.clinicalrecords.experimental.status.SavePharmacyStatus
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.request.SavePharmacyRequest
import com.belvevia.sdk.core.callback
import com.belvevia.sdk.notification.NotificationSdk
import com.belvevia.sdk.notification.inapp.domain.output.GetNotificationsOutput
import com.belvevia.sdk.notification.inapp.domain.response.AppNotification
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.stubbackend.StubBackend
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import retrofit2.HttpException

/** The appointment jobs through AppointmentSdk, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AppointmentTest {

    @Before
    fun freshBackend() = StubBackend.stop()

    /**
     * These are getters rather than initialised fields, so AppointmentSdk's instance is read again
     * on each use. It is not captured when the test class is built, which happens before the test
     * body has called AppStart.
     */
    private val api get() = AppointmentSdk.apiInstance
    private val rx get() = AppointmentSdk.rxApiInstance
    private val v2 get() = AppointmentSdk.v2ApiInstance

    /** The first status of a use case that is not its Loading object. */
    private fun <R, S : Any> R.through(useCase: ObservableTransformer<R, S>): S =
        Observable.just(this).compose(useCase).filter { !it.javaClass.simpleName.equals("Loading") }.blockingFirst()

    /** The status names of one upstream that asks twice, the second time once the first has answered. */
    private fun <R : Any, S : Any> twice(useCase: ObservableTransformer<R, S>, first: R, second: R): List<String> {
        // A PublishSubject lets the test push the second request into the same subscription after
        // the first has been answered, rather than sending both at once.
        val requests = PublishSubject.create<R>()
        // test() subscribes at once and records every status in order, so nothing emitted before
        // the first awaitCount is lost.
        val seen = requests.compose(useCase).test()
        requests.onNext(first)
        // Two values means Loading plus the first outcome. Sending the second request only after
        // that keeps the order fixed, for example Loading, Error, Loading, Ready, and proves that
        // an error did not terminate the stream.
        seen.awaitCount(2)
        requests.onNext(second)
        // awaitCount waits with RxJava's default timeout and does not fail by itself. If the
        // stream ended after the first outcome, fewer than four names come back and the caller's
        // list comparison fails.
        seen.awaitCount(4)
        return seen.values().map { it.javaClass.simpleName }
    }

    /** Tomorrow at the given UTC time, in milliseconds. */
    private fun tomorrow(hour: Int, minute: Int = 0): Long = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        // Adds one day to the current UTC instant, then pins hour and minute and zeroes seconds
        // and milliseconds. For example, tomorrow(10, 5) is 10:05:00.000 UTC on the next day.
        // Exact equality checks against startTime therefore work, because both sides come from the
        // same rounding.
        add(Calendar.DAY_OF_YEAR, 1)
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * Books by doctor type with a null consultant id, as a voice call with a fixed non-empty note
     * and the consultation-notes consent set. It returns whatever status the use case gives, so
     * callers can assert on failures too.
     */
    private fun book(patientId: String, hour: Int, type: DoctorType.Type = DoctorType.Type.GP): BookAppointmentSlotStatus =
        BookAppointmentSlotRequest(DoctorType(type), null, tomorrow(hour), patientId, "Sore throat",
            AppointmentMedium.VOICE_CALL, sendConsultationNotesConsent = true).through(rx.bookAppointmentSlot())

    /**
     * The cast to Slotbooked makes any other status fail the test with a ClassCastException at the
     * call site. Callers use it only where the booking must succeed.
     */
    private fun bookGp(patientId: String, hour: Int = 12): Appointment =
        (book(patientId, hour) as BookAppointmentSlotStatus.Slotbooked).appointment

    /**
     * Reads an appointment back through the Rx details use case. The cast fails the test unless
     * the status is Ready.
     */
    private fun details(id: String): Appointment =
        (GetAppointmentDetailsRequest(id).through(rx.getAppointmentDetails()) as GetAppointmentDetailsStatus.Ready).appointment

    private fun bookFaceToFace(patientId: String): com.belvevia.sdk.appointment.invite.domain.response.Appointment {
        // Asks the v2 API for invite inv-1's slots at clinic c1 between 08:00 and 18:00 UTC
        // tomorrow and takes the earliest one marked available. first throws if none is available.
        val slot = v2.getAvailableSlots(GetAvailableSlotsRequest("inv-1", "c1", Date(tomorrow(8)), Date(tomorrow(18)))).execute()
            .first { it.available }
        // Books that slot with the slot's first listed consultant, so the result is the backend's
        // booked face-to-face appointment, a different Appointment type from the booking module's
        // one.
        return v2.bookFaceToFaceAppointment(
            BookAppointmentRequest("inv-1", "c1", slot.time, slot.consultants.first().id, patientId, "Fasting")
        ).execute()
    }

    @Test
    fun listAppointments() {
        val patientId = AppStart.unlocked("alice") // the SDK lists them with the clinical scope
        // This GP booking is the only upcoming appointment the listing below should contain.
        val booked = bookGp(patientId)
        // a priced (specialist) consultation stays pending until paid, and pending ones are not listed
        assertTrue(book(patientId, 10, DoctorType.Type.SPECIALIST) is BookAppointmentSlotStatus.Slotbooked)
        // The experimental request takes only the patient id and returns every listed appointment.
        // It is expected to hold the new booking plus the two completed fixtures 9001 and 9002,
        // and not the pending specialist booking.
        val list = (com.belvevia.sdk.appointment.experimental.request.GetAppointmentsRequest(patientId)
            .through(rx.getAppointments()) as GetAppointmentsStatus.Ready).appointments
        assertEquals(setOf(booked.id, "9001", "9002"), list.map { it.id }.toSet())
        // callback returns the name of the output method the SDK invoked, paired with its
        // arguments. Putting the arguments in the assertion message shows which error arrived when
        // the method name is wrong.
        val (method, args) = callback<GetAppointmentsOutput> {
            api.getAppointments(GetAppointmentsRequest(AppointmentType.UPCOMING, patientId), it)
        }
        assertEquals("$args", "onFetchAppointmentsSuccess", method)
        // With AppointmentType.UPCOMING only the GP booking from this test is returned, as a list
        // of AppointmentListItem in the first argument.
        assertEquals(listOf(booked.id), (args[0] as List<*>).map { (it as AppointmentListItem).id })
        // past ones, newest first
        val (_, past) = callback<GetAppointmentsOutput> {
            api.getAppointments(GetAppointmentsRequest(AppointmentType.COMPLETED, patientId), it)
        }
        // The list order is checked, not just its contents: 9001 must come before 9002.
        assertEquals(listOf("9001", "9002"), (past[0] as List<*>).map { (it as AppointmentListItem).id })
        // a failed listing does not end the stream: the next request is answered too
        assertEquals(listOf("Loading", "Error", "Loading", "Ready"), twice(rx.getAppointments(),
            com.belvevia.sdk.appointment.experimental.request.GetAppointmentsRequest("nobody"),
            com.belvevia.sdk.appointment.experimental.request.GetAppointmentsRequest(patientId)))
    }

    @Test
    fun oneAppointment() {
        AppStart.signedIn("alice")
        // 9001 is a completed fixture appointment. Its notes, referral id 301 and consultant name
        // are also used by the referral and rating tests below.
        val a = details("9001")
        assertEquals("Contact dermatitis.", a.diagnosisNotes)
        assertEquals(listOf("301"), a.referralIds)
        assertTrue(a.isCompleted)
        assertEquals("Dr Greta Holm", a.consultantName)
    }

    @Test
    fun aFaceToFaceAppointment() {
        val patientId = AppStart.signedIn("alice")
        // The booking returned by the v2 call is compared field by field with a fresh read of the
        // same id.
        val booked = bookFaceToFace(patientId)
        val a = v2.getAppointment(booked.id).execute()
        assertEquals(booked.id, a.id)
        assertEquals(booked.startTime, a.startTime)
        // Pairing the consultant id with the clinic name checks both in one assertion. The clinic
        // is nullable, hence the safe call.
        assertEquals(booked.consultant.id to "Test Street Clinic", a.consultant.id to a.clinic?.name)
    }

    @Test
    fun prepareABooking() {
        val patientId = AppStart.signedIn("alice")
        // The new-appointment details arrive in a GetNewAppointmentDetailsResponse as the first
        // callback argument.
        val (method, args) = callback<GetNewAppointmentDetailsOutput> {
            api.getNewAppointmentDetails(GetNewAppointmentDetailsRequest(patientId), it)
        }
        assertEquals("$args", "onNewAppointmentDetailsFetched", method)
        val details = (args[0] as GetNewAppointmentDetailsResponse).newAppointmentDetails
        // The doctor types are compared as an ordered list, so a change in the order the SDK
        // returns them fails this test.
        assertEquals(listOf(DoctorType.Type.GP, DoctorType.Type.NURSE, DoctorType.Type.SPECIALIST, DoctorType.Type.THERAPIST),
            details.doctorTypes.map { it.type })
        // Each next-available time must lie after the moment of the check, so no earlier slot is
        // offered.
        assertTrue(details.nextAvailableAppointments.values.all { it > System.currentTimeMillis() })
        assertTrue(details.availableAppointmentMedia.isNotEmpty())
        // a failed fetch does not end the stream: the next request is answered too
        assertEquals(listOf("Loading", "Error", "Loading", "Ready"), twice(rx.getNewAppointmentDetails(),
            GetNewAppointmentDetailsRequest("nobody"), GetNewAppointmentDetailsRequest(patientId)))
    }

    @Test
    fun checkASlot() {
        AppStart.signedIn("alice")
        // GP check with no consultant id: only the doctor type and time vary between calls.
        val check = { time: Long -> CheckAppointmentSlotRequest(DoctorType(DoctorType.Type.GP), null, time).through(rx.checkAppointmentSlot()) }
        assertEquals(CheckAppointmentSlotStatus.SlotAvailable, check(tomorrow(10)))
        // 10:05 is no slot time: the slots of that day are offered instead
        val off = check(tomorrow(10, 5)) as CheckAppointmentSlotStatus.SlotUnavailable
        assertTrue(off.alternativeSlots.isNotEmpty())
        assertTrue(off.alternativeSlots.none { it.slotTime == tomorrow(10, 5) })
        // an unavailable slot does not end the stream: the next request is checked too
        assertEquals(listOf("Loading", "SlotUnavailable", "Loading", "SlotAvailable"), twice(rx.checkAppointmentSlot(),
            CheckAppointmentSlotRequest(DoctorType(DoctorType.Type.GP), null, tomorrow(10, 5)),
            CheckAppointmentSlotRequest(DoctorType(DoctorType.Type.GP), null, tomorrow(10))))
        // Through the callback API with consultant 202 at 11:00 UTC tomorrow, only the invoked
        // method's name is checked.
        assertEquals("onSlotAvailable", callback<CheckAppointmentSlotOutput> {
            api.checkAppointmentSlot(CheckAppointmentSlotRequest(DoctorType(DoctorType.Type.GP), "202", tomorrow(11)), it)
        }.first)
    }

    @Test
    fun bookAVideoOrPhoneSlot() {
        val patientId = AppStart.signedIn("alice")
        val a = bookGp(patientId, 13)
        // The start time must equal tomorrow(13) to the millisecond, which works because tomorrow
        // zeroes seconds and milliseconds.
        assertEquals(tomorrow(13), a.startTime.time)
        assertEquals(AppointmentMedium.VOICE_CALL, a.medium)
        assertEquals("Sore throat", a.patientNote)
        assertTrue(a.isPaid) // a GP consultation costs nothing here
        // Reading the same id back through details shows the booking was stored, not only echoed
        // in the response.
        assertEquals(a.id, details(a.id).id)
        val (method, args) = callback<BookAppointmentSlotOutput> {
            // Books consultant 201 at 16:00 as a video call through the callback API. The second
            // argument of the request is the consultant id, as the next assertion reads it back as
            // consultantId.
            api.bookAppointmentSlot(BookAppointmentSlotRequest(DoctorType(DoctorType.Type.GP), "201", tomorrow(16), patientId,
                "Cough", AppointmentMedium.VIDEO_CALL, sendConsultationNotesConsent = true), it)
        }
        assertEquals("$args", "onSlotBooked", method)
        assertEquals("201" to AppointmentMedium.VIDEO_CALL, (args[0] as Appointment).let { it.consultantId to it.medium })
        // an in-person consultation is sent and read back as in person
        val inPerson = BookAppointmentSlotRequest(DoctorType(DoctorType.Type.GP), null, tomorrow(14), patientId, "Rash",
            AppointmentMedium.IN_PERSON, sendConsultationNotesConsent = true).through(rx.bookAppointmentSlot())
        // The medium is checked on a fresh read, so it covers both how the booking is sent and how
        // the stored appointment is parsed.
        assertEquals(AppointmentMedium.IN_PERSON, details((inPerson as BookAppointmentSlotStatus.Slotbooked).appointment.id).medium)
    }

    @Test
    fun aPhotoSentWithABookingIsServedBack() {
        val patientId = AppStart.signedIn("alice")
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "rash.png")
        // Writes a 3 by 2 pixel PNG into the app's cache directory so there is a real file path to
        // attach to the booking.
        photo.outputStream().use { Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The photo path is the extra positional argument after the medium.
        val booked = BookAppointmentSlotRequest(DoctorType(DoctorType.Type.GP), null, tomorrow(12), patientId, "A rash",
            AppointmentMedium.VIDEO_CALL, photo.path, sendConsultationNotesConsent = true).through(rx.bookAppointmentSlot())
        // The booked appointment must carry an image URL; the double-bang fails the test if it is
        // null.
        val url = (booked as BookAppointmentSlotStatus.Slotbooked).appointment.imageUrl!!
        // Loads that URL through CommonSdk's authenticated image loader. Getting back a bitmap of
        // exactly 3 by 2 shows that the uploaded image itself is served, not some other picture.
        val image = CommonSdk.v2ApiInstance.loadAuthenticatedImage(AuthenticatedImageRequest(url)).execute()
        assertEquals(3 to 2, image.width to image.height)
    }

    @Test
    fun bookingErrorsAreMappedToTheirStatuses() {
        val patientId = AppStart.signedIn("alice")
        // The first 14:00 booking must succeed so that the next call collides with it.
        bookGp(patientId, 14)
        // the same time again: the patient already has an appointment then
        assertEquals(BookAppointmentSlotStatus.AppointmentAlreadyBooked, book(patientId, 14))
        // a time no specialist works: other slots are suggested
        val taken = book(patientId, 20, DoctorType.Type.SPECIALIST)
        // The status is put in the message, so a failure shows what came back instead of the
        // suggestions status.
        assertTrue("$taken", taken is BookAppointmentSlotStatus.SlotUnavailableWithSlotSuggestions)
        // no notes: refused before any request
        val before = StubBackend.requestLog().count { it.startsWith("POST /api/v1/appointments ") }
        // An empty note must map to MissingNotes.
        assertEquals(BookAppointmentSlotStatus.MissingNotes, BookAppointmentSlotRequest(DoctorType(DoctorType.Type.GP), null,
            tomorrow(15), patientId, "", AppointmentMedium.VIDEO_CALL, sendConsultationNotesConsent = true)
            .through(rx.bookAppointmentSlot()))
        // An unchanged count shows the empty note was refused without sending a booking request.
        assertEquals(before, StubBackend.requestLog().count { it.startsWith("POST /api/v1/appointments ") })
    }

    @Test
    fun aMinorInTheUkMustConsentToConsultationNotes() {
        AppStart.signedIn("bob")
        // Bob's daughter Cleo (1003) is a minor in the GBR region, on a network that is not an NHS GP one
        val bookCleo = { consent: Boolean -> BookAppointmentSlotRequest(DoctorType(DoctorType.Type.GP), null, tomorrow(12),
            "1003", "Sore throat", AppointmentMedium.VOICE_CALL, sendConsultationNotesConsent = consent).through(rx.bookAppointmentSlot()) }
        // Without consent the booking stops at MissingSendConsultationNotesConsent; with it the
        // same request succeeds.
        assertEquals(BookAppointmentSlotStatus.MissingSendConsultationNotesConsent, bookCleo(false))
        val booked = bookCleo(true)
        assertTrue("$booked", booked is BookAppointmentSlotStatus.Slotbooked)
    }

    @Test
    fun bookFaceToFaceFromAnInvite() {
        val patientId = AppStart.signedIn("alice")
        // The invite's type and duration drive the slot grid checked below. A 20-minute duration
        // gives slots at 08:00, 08:20 and 08:40.
        val invite = v2.getAppointmentInvite(GetAppointmentInviteRequest("inv-1")).execute()
        assertEquals("Blood test", invite.appointmentType)
        assertEquals(20, invite.appointmentDurationInMinutes)
        val clinics = v2.getClinicsForInvite(GetClinicsForInviteRequest("inv-1")).execute()
        assertEquals(listOf("Test Street Clinic", "Example Road Clinic"), clinics.map { it.clinic.name })
        // Queries the 08:00 to 09:00 window. The expected three slots show that 09:00 itself, the
        // end of the window, is not returned.
        val slots = v2.getAvailableSlots(GetAvailableSlotsRequest("inv-1", "c1", Date(tomorrow(8)), Date(tomorrow(9)))).execute()
        assertEquals(listOf(tomorrow(8), tomorrow(8, 20), tomorrow(8, 40)), slots.map { it.time.time })
        // bookFaceToFace takes the earliest available slot between 08:00 and 18:00, which is 08:00
        // here.
        val booked = bookFaceToFace(patientId)
        assertEquals(tomorrow(8), booked.startTime.time)
        // Once booked, the invite reports the new appointment's id.
        assertEquals(booked.id, v2.getAppointmentInvite(GetAppointmentInviteRequest("inv-1")).execute().appointmentId)
    }

    @Test
    fun faceToFaceBookingErrorsAreMapped() {
        val patientId = AppStart.signedIn("alice")
        // Builds a booking at invite inv-1, clinic c1 with consultant 204 for the given time.
        val at = { time: Long -> BookAppointmentRequest("inv-1", "c1", Date(time), "204", patientId) }
        // 08:05 is between the invite's 20-minute slots
        assertThrows(TimeSlotNotAvailableException::class.java) { v2.bookFaceToFaceAppointment(at(tomorrow(8, 5))).execute() }
        // Books the valid 08:00 slot, which uses up the invite.
        v2.bookFaceToFaceAppointment(at(tomorrow(8))).execute()
        // the invite is used now
        assertThrows(CanNotBookAppointmentException::class.java) { v2.bookFaceToFaceAppointment(at(tomorrow(9))).execute() }
    }

    @Test
    fun cancelAnAppointment() {
        val patientId = AppStart.signedIn("alice")
        val a = bookGp(patientId)
        // The v2 cancel passes a reason id, 2, and no free-text reason, and returns a result type
        // instead of throwing.
        assertEquals(CancelAppointmentResult.Success, v2.cancelAppointment(CancelAppointmentRequest(a.id, "2", null)).execute())
        assertEquals("cancelled", details(a.id).state)
        // the cancellation notice reads the appointment's time in place of {{time}}
        @Suppress("UNCHECKED_CAST")
        val inbox = callback<GetNotificationsOutput> { NotificationSdk.apiInstance.getNotifications(it) }.second[0] as List<AppNotification<*>>
        // The regex forbids any brace between "on" and "has", so an unfilled {{time}} placeholder
        // would fail the match.
        assertTrue(inbox.single { it.notification is Notification.AppointmentCancelled }.notification.message
            .matches(Regex("Your appointment on [^{]+ has been cancelled")))
        // a second cancel finds it cancelled already
        assertEquals(CancelAppointmentResult.AlreadyCancelledError,
            v2.cancelAppointment(CancelAppointmentRequest(a.id, "2", null)).execute())
        // A second booking, at 13:00, so the callback-API cancel has an appointment that is not
        // cancelled yet.
        val other = bookGp(patientId, 13)
        assertEquals("onCancelAppointmentSuccess", callback<CancelAppointmentOutput> {
            // This time there is no reason id, only free text.
            api.cancelAppointment(CancelAppointmentRequest(other.id, null, "Something came up"), it)
        }.first)
        assertEquals("cancelled", details(other.id).state)
    }

    @Test
    fun cancellationReasons() {
        AppStart.signedIn("alice")
        // The v2 call returns the reasons in this order; the callback API must deliver the same
        // count.
        assertEquals(listOf("I feel better", "I can't make this time", "I booked by mistake"),
            v2.getAppointmentCancellationReasons().execute().map { it.reason })
        val (method, args) = callback<GetAppointmentCancellationReasonsOutput> { api.getAppointmentCancellationReasons(it) }
        assertEquals("$args", "onFetchAppointmentCancellationReasonsSuccess", method)
        assertEquals(3, (args[0] as List<*>).size)
    }

    @Test
    fun findClinicians() {
        AppStart.signedIn("alice")
        val (method, args) = callback<GetAvailableDoctorsOutput> {
            // Only one clinician is expected for the SPECIALIST type, with id 203.
            api.getAvailableDoctors(GetAvailableDoctorsRequest(DoctorType(DoctorType.Type.SPECIALIST)), it)
        }
        assertEquals("$args", "onDoctorsReceived", method)
        assertEquals(listOf("203" to "Dr Ines Falk"), (args[0] as List<*>).map { (it as DoctorSimple).id to it.name })
        // the avatar path is put under the app URL
        assertTrue(Regex("https://[^/]+/avatars/203.png").matches((args[0] as List<*>).map { (it as DoctorSimple).avatarUrl }.single()))
        val doctor = v2.getDoctorDetails(GetDoctorDetailsRequest("202")).execute()
        assertEquals("Dr Omar Reyes", doctor.name)
        assertEquals("English, Spanish", doctor.language)
        // The consultant details use case must reach Ready, and its GMC number is compared with
        // the fixture.
        val consultant = (GetConsultantDetailsRequest("203").through(rx.getConsultantDetails()) as GetConsultantDetailsStatus.Ready)
        assertEquals("3456789", consultant.consultantDetails.gmcNumber)
        // The callback variants for doctor 201 and consultant 204 are checked only for the success
        // method name.
        val (m1, a1) = callback<GetDoctorDetailsOutput> { api.getDoctorDetails(GetDoctorDetailsRequest("201"), it) }
        assertEquals("$a1", "onGetDoctorSuccess", m1)
        val (m2, a2) = callback<GetConsultantDetailsOutput> { api.getConsultantDetails(GetConsultantDetailsRequest("204"), it) }
        assertEquals("$a2", "onConsultantDetailsLoaded", m2)
    }

    @Test
    fun rateAConsultation() {
        AppStart.signedIn("alice")
        val (reasons, args) = callback<GetAppointmentLowRatingReasonsOutput> {
            // Asks for the low-rating reasons for 9001, which was with a GP, so only the GP
            // reasons are expected.
            api.getAppointmentLowRatingReasons(GetAppointmentLowRatingReasonsRequest("9001"), it)
        }
        assertEquals("$args", "onAppointmentLowRatingReasons", reasons)
        // 9001 was with a GP: the GP reasons only
        assertEquals(listOf("The GP did not listen", "Poor video or sound"),
            (args[0] as List<*>).map { (it as AppointmentLowRatingReason).displayText })
        val (sent, sentArgs) = callback<SendAppointmentRatingOutput> {
            // Sends a rating of 2 with a comment for 9001 through the callback API.
            api.sendAppointmentRating(AppointmentRatingRequest(AppointmentRating("9001", "11", 2, "Felt rushed")), it)
        }
        assertEquals("$sentArgs", "onSendAppointmentRatingSuccessful", sent)
        // A review id on a fresh read of 9001 shows that the rating was stored against the
        // appointment.
        assertNotNull(details("9001").reviewId)
    }

    @Test
    fun lowRatingReasonsFallBackToTheLocalOnesOnError() {
        AppStart.signedIn("alice")
        val (method, args) = callback<GetAppointmentLowRatingReasonsOutput> {
            // 99999 is not a known appointment. The callback must still be the success method,
            // with four reasons instead of the two GP ones seen for 9001.
            api.getAppointmentLowRatingReasons(GetAppointmentLowRatingReasonsRequest("99999"), it)
        }
        assertEquals("$args", "onAppointmentLowRatingReasons", method)
        assertEquals(4, (args[0] as List<*>).size)
    }

    @Test
    fun postConsultationQuestionnaire() {
        val patientId = AppStart.signedIn("alice")
        // A fresh booking, so its questionnaire has not expired.
        val a = bookGp(patientId)
        // The first question must be q1 at position 1. Any other status makes the cast fail.
        val first = v2.getConsultationRatingQuestion(ConsultationRatingRequest(a.id)).execute()
        val question = (first as ConsultationRatingQuestionStatus.AvailableQuestion).question
        assertEquals("q1" to 1, question.id to question.position)
        // Answers q1 with "5". The response must offer q2 as the next question, which shows the
        // answer moved the questionnaire on.
        val next = v2.sendConsultationRatingQuestion(
            ConsultationRatingAnswerRequest(a.id, "q1", patientId, "5", null, null)
        ).execute()
        assertEquals("q2", (next as ConsultationRatingAnswerStatus.AvailableQuestion).nextQuestion.id)
        // 9001 was over a week ago: its questionnaire has expired
        assertEquals(ConsultationRatingQuestionStatus.Expired,
            v2.getConsultationRatingQuestion(ConsultationRatingRequest("9001")).execute())
    }

    @Test
    fun recordings() {
        AppStart.signedIn("alice")
        val (method, args) = callback<GetAppointmentReplaysOutput> {
            // Asks for replays for call id call-9001 and video session vs-9001. Both an archived
            // video and the audio call recording are expected back.
            api.getAppointmentReplays(GetAppointmentReplaysRequest(listOf("call-9001"), "vs-9001"), it)
        }
        assertEquals("$args", "onFetchAppointmentReplaysSuccess", method)
        // Compared as a set, so the order of the replays does not matter.
        assertEquals(setOf("arch-1" to ReplayType.VIDEO_APPOINTMENT, "call-9001" to ReplayType.AUDIO_APPOINTMENT),
            (args[0] as List<*>).map { (it as ConsultationReplay).id to it.replayType }.toSet())
        // Helper that asks for one replay's media URL and returns the invoked method's name with
        // its arguments.
        val url = { type: ReplayType, id: String ->
            callback<GetAppointmentReplayMediaURLOutput> {
                api.getAppointmentReplayMediaURL(GetAppointmentReplayMediaURLRequest(type, id), it)
            }
        }
        // The audio replay resolves to its recording URL as the only callback argument.
        assertEquals("onFetchAppointmentMediaUrlSuccess" to listOf("https://localhost/recordings/call-9001.mp3"),
            url(ReplayType.AUDIO_APPOINTMENT, "call-9001"))
        // a recording the server doesn't have (404) is "not ready"
        assertEquals("onAppointmentReplayMediaURLNotReady", url(ReplayType.VIDEO_APPOINTMENT, "arch-9").first)
    }

    @Test
    fun consents() {
        val patientId = AppStart.signedIn("alice")
        val a = bookGp(patientId)
        // The Rx consent use cases echo the value they set in Ready.
        assertEquals(UpdateSendGpNotesConsentStatus.Ready(false),
            UpdateSendGpNotesConsentRequest(a.id, false).through(rx.updateSendGpNotesConsent()))
        assertEquals(UpdateRecordingConsentStatus.Ready(true),
            UpdateRecordingConsentRequest(a.id, true).through(rx.updatedRecordingConsent()))
        // Reading back gives GP consent false and recording consent true, so each value landed on
        // its own field.
        val after = details(a.id)
        assertEquals(false to true, after.gpConsent to after.recordingConsent)
        // The callback API then sets the opposite values, so the final read can only pass if these
        // writes took effect.
        assertEquals("onUpdateSendGpConsentSuccess", callback<UpdateAppointmentGpConsentOutput> {
            api.updateSendGpNotesConsent(UpdateAppointmentGpConsentRequest(a.id, true), it)
        }.first)
        assertEquals("onUpdateRecordingConsentSuccess", callback<UpdateRecordingConsentOutput> {
            api.updateRecordingConsent(UpdateRecordingConsentRequest(a.id, false), it)
        }.first)
        assertEquals(true to false, details(a.id).let { it.gpConsent to it.recordingConsent })
    }

    @Test
    fun translator() {
        val patientId = AppStart.signedIn("alice")
        val a = bookGp(patientId)
        // GetTranslatorLanguageRequest is used as a value here, without a constructor call.
        val languages = (GetTranslatorLanguageRequest.through(rx.getTranslatorLanguages()) as GetTranslatorLanguagesStatus.Ready).languages
        assertEquals(listOf("fr", "es", "de", "pl", "ar"), languages)
        // The v2 call must return the same ordered list as the Rx use case.
        assertEquals(languages, v2.getTranslationLanguages().execute())
        assertEquals(UpdateTranslatorLanguageStatus.Ready("es"),
            UpdateTranslatorLanguageRequest(a.id, "es").through(rx.updatedTranslatorLanguage()))
        // The chosen language is stored on the appointment as languageRequested.
        assertEquals("es", details(a.id).languageRequested)
        // a language no translator is offered for is refused
        assertTrue(UpdateTranslatorLanguageRequest(a.id, "xx").through(rx.updatedTranslatorLanguage()) is UpdateTranslatorLanguageStatus.Error)
    }

    @Test
    fun prescriptionAndItsDelivery() {
        // The patient id comes from wrapping the result of AppStart.unlocked in
        // AppStart.withoutPharmacies.
        val patientId = AppStart.withoutPharmacies(AppStart.unlocked("alice"))
        val prescription = (GetPrescriptionRequest("rx-9001").through(rx.getPrescription()) as GetPrescriptionStatus.Ready).prescription
        // drugs is nullable; the double-bang fails the test if the prescription has none.
        assertEquals(listOf("Emollient cream 500 g", "Hydrocortisone 1% cream 15 g"), prescription.drugs!!.map { it.name })
        assertEquals("onFetchPrescriptionsSuccess", callback<GetPrescriptionOutput> {
            api.getPrescription(GetPrescriptionRequest("rx-9001"), it)
        }.first)
        // Delivery types are looked up by prescription id and postcode. Two suppliers, sup-1 and
        // sup-2, are expected in this order.
        val types = (GetDeliveryTypesRequest("rx-9001", "SW1A 1AA").through(rx.getPrescriptionDeliveryTypes()) as GetDeliveryTypesStatus.Ready)
        assertEquals(listOf("sup-1", "sup-2"), types.deliveryTypes.map { it.id })
        val type = GetDeliveryTypeRequest("sup-1").through(rx.getPrescriptionDeliveryType()) as GetDeliveryTypeStatus.Ready
        assertEquals("Stub Pharmacy Delivery", type.deliveryType.name)
        // Saves a pharmacy for the patient through ClinicalRecordsSdk. Its Loading status is
        // filtered by type here, because through only accepts this module's use cases generically
        // by name, and the cast needs the saved pharmacy's id.
        val pharmacy = (Observable.just(SavePharmacyRequest(patientId, "pharmacy-test-street"))
            .compose(ClinicalRecordsSdk.rxApiInstance.savePharmacy()).filter { it !is SavePharmacyStatus.Loading }
            .blockingFirst() as SavePharmacyStatus.Ready).pharmacy
        // Sending the prescription to the saved pharmacy gives Ready, which has no payload.
        assertEquals(SendPrescriptionToPharmacyStatus.Ready,
            SendPrescriptionToPharmacyRequest("rx-9001", pharmacy.id!!).through(rx.sendPrescriptionToPharmacy()))
        // Reading the prescription again shows its delivery method switched to pharmacy pickup.
        assertEquals("PHARMACY_PICKUP", (GetPrescriptionRequest("rx-9001").through(rx.getPrescription()) as GetPrescriptionStatus.Ready)
            .prescription.deliveryMethod.toString())
    }

    @Test
    fun pharmacyPickupErrorReachesOutput() {
        AppStart.unlocked("alice")
        // An unknown pharmacy id gets an HTTP 422 back, which reaches onUnknownError with the
        // HttpException as its argument.
        val (name, args) = callback<SendPrescriptionToPharmacyOutput> {
            api.sendPrescriptionToPharmacy(SendPrescriptionToPharmacyRequest("rx-9001", "no-such-pharmacy"), it)
        }
        assertEquals("onUnknownError" to 422, name to (args[0] as HttpException).code())
    }

    @Test
    fun refusedPharmacyChosenAgain() {
        val patientId = AppStart.withoutPharmacies(AppStart.unlocked("alice"))
        // Saves the pharmacy at pharmacy-example-road, which the backend refuses as a pickup
        // target for this prescription.
        val refused = (Observable.just(SavePharmacyRequest(patientId, "pharmacy-example-road"))
            .compose(ClinicalRecordsSdk.rxApiInstance.savePharmacy()).filter { it !is SavePharmacyStatus.Loading }
            .blockingFirst() as SavePharmacyStatus.Ready).pharmacy
        // Choosing it again maps to onRejectedPharmacyReselected rather than a generic error.
        assertEquals("onRejectedPharmacyReselected", callback<SendPrescriptionToPharmacyOutput> {
            api.sendPrescriptionToPharmacy(SendPrescriptionToPharmacyRequest("rx-9001", refused.id!!), it)
        }.first)
    }

    @Test
    fun referralLetters() {
        AppStart.signedIn("alice")
        // 9001 has one referral letter, 301, for dermatology, matching the referralIds read in
        // oneAppointment.
        val letters = v2.getReferralLetters(GetReferralsRequest("9001")).execute()
        assertEquals(listOf("301" to "Dermatology"), letters.map { it.id to it.specialism })
        val letter = v2.getReferralLetter(GetReferralRequest("9001", "301")).execute()
        assertEquals("Alice Stubbs" to "Dr Greta Holm", letter.patientName to letter.consultantName)
        val (m1, a1) = callback<GetReferralsOutput> { api.getReferrals(GetReferralsRequest("9001"), it) }
        assertEquals("$a1", "onGetReferralSuccess", m1)
        // The callback API must deliver a list equal to the v2 result, not just one of the same
        // size.
        assertEquals(letters, a1[0])
        val (m2, a2) = callback<GetReferralOutput> { api.getReferral(GetReferralRequest("9001", "301"), it) }
        assertEquals("$a2", letter, a2[0] as Referral)
        // The diagnostic letter for 9001 is a Success. 9002 has no tests, so its result is any
        // other variant.
        val diagnostic = v2.getDiagnosticReferralLetter(GetDiagnosticReferralRequest("9001")).execute()
        assertTrue("$diagnostic", diagnostic is DiagnosticReferralResult.Success)
        // 9002 has no tests
        assertFalse(v2.getDiagnosticReferralLetter(GetDiagnosticReferralRequest("9002")).execute() is DiagnosticReferralResult.Success)
        // This v2 call hands the referral PDF to the DownloadManager; it becomes request 0.
        v2.downloadReferralLetter(DownloadReferralRequest("9001", "301")).execute()
        // Robolectric's shadow of the DownloadManager records requests by id without running them.
        val downloads = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // The diagnostic letter download becomes request 1, and the callback-API download after it
        // becomes request 2.
        v2.startDiagnosticReferralLetterDownload(DownloadDiagnosticReferralRequest("9001")).execute()
        assertEquals("onDownloadStarted", callback<DownloadReferralOutput> {
            api.downloadReferral(DownloadReferralRequest("9001", "301"), it)
        }.first)
        // both PDFs are handed to the DownloadManager with the appUrl host (the download itself is not run here)
        assertEquals(listOf("/api/v1/appointments/9001/referrals/301/download", "/api/v1/appointments/9001/pathology_tests/download"),
            (0L..1L).map { shadowOf(downloads.getRequest(it)).uri.path })
        assertEquals(3, downloads.requestCount)
        // the stub serves both as PDFs to the patient, with the headers the SDK gave, and no letter to another patient
        val fetch = { i: Long -> shadowOf(downloads.getRequest(i)).let { r -> (URL(r.uri.toString()).openConnection() as HttpURLConnection)
            .apply { r.requestHeaders.forEach { setRequestProperty(it.first, it.second) } } } }
        // The first five characters of each body are compared with the PDF file signature.
        assertEquals(listOf("%PDF-", "%PDF-"), (0L..1L).map { fetch(it).inputStream.reader().readText().take(5) })
        // Signs in as a different user, who then enqueues the same letter again as request 3.
        AppStart.signIn("bob")
        v2.downloadReferralLetter(DownloadReferralRequest("9001", "301")).execute()
        // With that user's headers the backend answers 403 for a letter that belongs to another
        // patient.
        assertEquals(403, fetch(3).responseCode)
    }
}
