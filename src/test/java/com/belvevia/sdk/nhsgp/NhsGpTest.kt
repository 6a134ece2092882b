/*
 * Robolectric tests of NHS GP onboarding, repeat prescriptions and pharmacies, all run against the
 * stub backend. The callback API is driven through calls, which records each callback as a name
 * and argument pair, so the assertions check both the values and the order of callbacks. The v2
 * API returns calls that run synchronously with execute. Rx transformers are driven with
 * blockingFirst after their Loading statuses are filtered out. Backend state that one step changes
 * (nominated pharmacies, reorders, collections) is read back later in the same test through the
 * single helper. Snapshots of the request-log size show whether a request was sent at all.
 */
package com.belvevia.sdk.nhsgp

import com.belvevia.cyrus.AppStart
import com.belvevia.sdk.clinicalrecords.ClinicalRecordsSdk
import com.belvevia.sdk.clinicalrecords.experimental.status.SavePharmacyStatus
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Gender
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.output.GetPharmaciesOutput
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.request.GetPharmaciesRequest
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.request.SavePharmacyRequest
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.response.Pharmacy
import com.belvevia.sdk.common.address.domain.response.Address
import com.belvevia.sdk.core.calls
import com.belvevia.sdk.maps.place.domain.response.DayOfWeekType
import com.belvevia.sdk.nhsgp.experimental.request.GetDeliveryPharmaciesRequest
import com.belvevia.sdk.nhsgp.experimental.status.GetRepeatPrescriptionsStatus
import com.belvevia.sdk.nhsgp.onboarding.domain.output.CheckEligibilityOutput
import com.belvevia.sdk.nhsgp.onboarding.domain.output.GetEligibleCitiesOutput
import com.belvevia.sdk.nhsgp.onboarding.domain.output.GetGpahLocationDetailsOutput
import com.belvevia.sdk.nhsgp.onboarding.domain.output.GetPatientGpahLocationDetailsOutput
import com.belvevia.sdk.nhsgp.onboarding.domain.output.PreRegisterWithNhsOutput
import com.belvevia.sdk.nhsgp.onboarding.domain.output.RegisterWithNhsGpOutput
import com.belvevia.sdk.nhsgp.onboarding.domain.output.ValidatePartialNhsGpRegistrationOutput
import com.belvevia.sdk.nhsgp.onboarding.domain.request.CheckEligibilityRequest
import com.belvevia.sdk.nhsgp.onboarding.domain.request.GetGpahLocationDetailsRequest
import com.belvevia.sdk.nhsgp.onboarding.domain.request.GetPatientGpahLocationDetailsRequest
import com.belvevia.sdk.nhsgp.onboarding.domain.request.PreRegisterWithNhsRequest
import com.belvevia.sdk.nhsgp.onboarding.domain.request.RegisterWithNhsGpRequest
import com.belvevia.sdk.nhsgp.onboarding.domain.request.ValidatePartialNhsGpRegistrationRequest
import com.belvevia.sdk.nhsgp.onboarding.domain.response.City
import com.belvevia.sdk.nhsgp.onboarding.domain.response.GpahLocationDetails
import com.belvevia.sdk.nhsgp.onboarding.domain.response.NhsGpRegistrationStatus
import com.belvevia.sdk.nhsgp.onboarding.validation.ValidationError
import com.belvevia.sdk.nhsgp.onboarding.validation.ValidationResult
import com.belvevia.sdk.nhsgp.pharmacy.domain.output.GetDeliveryPharmaciesOutput
import com.belvevia.sdk.nhsgp.repeatprescription.domain.exception.RepeatPrescriptionLookupException
import com.belvevia.sdk.nhsgp.repeatprescription.domain.output.GetRepeatPrescriptionsOutput
import com.belvevia.sdk.nhsgp.repeatprescription.domain.output.ReorderRepeatPrescriptionOutput
import com.belvevia.sdk.nhsgp.repeatprescription.domain.request.GetRepeatPrescriptionsRequest
import com.belvevia.sdk.nhsgp.repeatprescription.domain.request.GetSingleRepeatPrescriptionRequest
import com.belvevia.sdk.nhsgp.repeatprescription.domain.request.ReorderRepeatPrescriptionRequest
import com.belvevia.sdk.nhsgp.repeatprescription.domain.response.PendingStatus
import com.belvevia.sdk.nhsgp.repeatprescription.domain.response.RepeatPrescription
import com.belvevia.sdk.nhsgp.repeatprescription.domain.response.RepeatPrescriptionStatus
import com.belvevia.stubbackend.StubBackend
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import retrofit2.HttpException

/** The NHS GP jobs (registration, repeat prescriptions, pharmacies), run as the app runs them against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class NhsGpTest {

    /**
     * This is a getter, so each use reads NhsGpSdk.apiInstance at that moment, after the test has
     * signed in.
     */
    private val api get() = NhsGpSdk.apiInstance

    @Test
    fun listsTheCitiesTheServiceIsOfferedIn() {
        AppStart.signedIn("alice")

        // calls collects every callback invocation as a name and argument pair; first takes the
        // earliest one.
        val (name, args) = calls<GetEligibleCitiesOutput> { api.getEligibleCities(it) }.first()

        assertEquals("onEligibleCitiesLoaded", name)
        // City is compared by its four constructor values; the two cities differ in their second
        // boolean.
        assertEquals(listOf(City("london", "London (central)", true, false), City("birmingham", "Birmingham (city centre)", true, true)), args[0])
    }

    @Test
    fun checksAPostcodesEligibility() {
        AppStart.signedIn("alice")

        val (name, args) = calls<CheckEligibilityOutput> { api.checkEligibility(CheckEligibilityRequest("SW1A 1AA"), it) }.first()

        // A passing check names the callback and hands over the matched city, whose id is
        // compared.
        assertEquals("handleEligibilityCheckPassed" to "london", name to (args[0] as City).id)
    }

    @Test
    fun readsTheLocationOfACityAndOfThePatient() {
        // The id returned by sign-in is the patient id in the patient location request.
        val id = AppStart.signedIn("alice")

        val city = calls<GetGpahLocationDetailsOutput> {
            api.getGpahLocationDetails(GetGpahLocationDetailsRequest("birmingham"), it)
        }.first()
        val patients = calls<GetPatientGpahLocationDetailsOutput> {
            api.getPatientGpahLocationDetails(GetPatientGpahLocationDetailsRequest(id), it)
        }.first()

        assertEquals("onGpahLocationDetailsReceived", city.first)
        assertEquals("Birmingham", (city.second[0] as GpahLocationDetails).cityName)
        assertEquals("onPatientCityDetailsReceived", patients.first)
        assertEquals("London" to "Test Street Practice", (patients.second[0] as GpahLocationDetails).let { it.cityName to it.practiceName })
    }

    @Test
    fun preRegistersValidatesAndRegistersWithTheGp() {
        val id = AppStart.signedIn("bob")
        val pre = calls<PreRegisterWithNhsOutput> {
            api.preRegisterWithNhs(PreRegisterWithNhsRequest("bob@example.com", "EC1A 1BB", id), it)
        }
        val partial = calls<ValidatePartialNhsGpRegistrationOutput>(2) {
            api.validatePartialNhsGpRegistrationRequest(partialRequest("7700900456"), it)
        }

        // For registration, the success callback comes before onRequestExecuted, the opposite
        // order to partial validation.
        val registered = calls<RegisterWithNhsGpOutput>(2) { api.registerWithNhsGp(registration(), it) }

        assertEquals(listOf("onPreRegistrationSuccessful"), pre.map { it.first })
        assertEquals(listOf("onRequestExecuted", "onPartialValidationSuccess"), partial.map { it.first })
        assertEquals(registered.toString(), listOf("onNhsRegistrationSuccess", "onRequestExecuted"), registered.map { it.first })
        // The registration has to reach the backend as a transfers POST for this patient id.
        assertTrue("POST /api/v2/nhs_gp/patients/$id/transfers 200" in StubBackend.requestLog())
    }

    @Test
    fun readsTheAggregateRegistrationStatus() {
        AppStart.signedIn("alice")

        // The v2 call returns the aggregate status object directly, with the city of the GP
        // location nested inside it.
        val status = NhsGpSdk.v2ApiInstance.getAggregateNhsRegistrationStatus().execute()

        assertEquals(NhsGpRegistrationStatus.ActionNecessary, status.nhsGpRegistrationStatus)
        assertEquals("London", status.gpahLocation.cityName)
    }

    @Test
    fun buildsTheAddFamilyMemberPage() {
        AppStart.signedIn("alice")

        val url = NhsGpSdk.v2ApiInstance.getAddFamilyMemberUrl().execute()

        // Only the path suffix is fixed; the URL itself is the failure message.
        assertTrue(url.url, url.url.endsWith("/get-started/nhs-family/add-member"))
    }

    @Test
    fun listsTheRepeatPrescriptionsButTheArchivedOnes() {
        // This test uses unlocked rather than signedIn; it also returns the patient id.
        val id = AppStart.unlocked("bob")

        val (name, args) = calls<GetRepeatPrescriptionsOutput> {
            api.getRepeatPrescriptions(GetRepeatPrescriptionsRequest(id), it)
        }.first()

        assertEquals("onRepeatPrescriptionsFetched", name)
        @Suppress("UNCHECKED_CAST")
        val list = args[0] as List<RepeatPrescription>
        // Archived templates are left out; the remaining ids keep the order of the response.
        assertEquals(listOf("rt-6", "rt-7", "rt-8"), list.map { it.id })
        assertTrue(list[0].status is RepeatPrescriptionStatus.ReorderNow)
        // daysLeftUntilReorder is a string, so it is compared with "1" and not with 1.
        assertEquals("1", (list[2].status as RepeatPrescriptionStatus.ReorderSoon).daysLeftUntilReorder)
        // re-ordered from a pharmacy that delivers (it has a web address) ten days ago, ready since
        assertTrue(list[1].status.toString(), list[1].status is RepeatPrescriptionStatus.ReadyToCollect)
        // pharmacy is nullable, so a missing pharmacy shows up as a null name instead of throwing.
        assertEquals("StubMeds Online Pharmacy", list[1].pharmacy?.name)
    }

    @Test
    fun fetchesOneRepeatPrescription() {
        val id = AppStart.unlocked("alice")

        val (name, args) = calls<GetRepeatPrescriptionsOutput> {
            api.getSingleRepeatPrescription(GetSingleRepeatPrescriptionRequest(id, "rt-2"), it)
        }.first()

        assertEquals("onRepeatPrescriptionsFetched", name)
        val only = (args[0] as List<*>).single() as RepeatPrescription
        assertEquals("Salbutamol 100 micrograms inhaler" to "9", only.drugName to (only.status as RepeatPrescriptionStatus.ReorderSoon).daysLeftUntilReorder)
    }

    @Test
    fun reordersARepeatPrescriptionAtANominatedPharmacy() {
        val id = AppStart.unlocked("alice")
        // The pharmacy is nominated first, so that the reorder below can name it.
        nominate(id, "pharmacy-example-road")

        val (name, args) = calls<ReorderRepeatPrescriptionOutput> {
            api.reorderRepeatPrescription(ReorderRepeatPrescriptionRequest("rt-1", id, "pharmacy-example-road"), it)
        }.first()

        assertEquals("onReorderRepeatPrescriptionAccepted", name)
        val reordered = args[0] as RepeatPrescription
        // Straight after a reorder is accepted, the returned prescription is in Checking.
        assertTrue(reordered.status.toString(), reordered.status is RepeatPrescriptionStatus.Checking)
        assertEquals("Example Road Chemist", reordered.pharmacy?.name)
    }

    @Test
    fun marksAPrescriptionCollected() {
        val id = AppStart.unlocked("alice")

        // The response is not inspected; its effect is read back through single.
        NhsGpSdk.v2ApiInstance.markPrescriptionAsCollected("rt-3").execute()

        val collected = single(id, "rt-3")
        assertTrue(collected.status.toString(), collected.status is RepeatPrescriptionStatus.Collected)
        assertEquals("Test Street Pharmacy", collected.pharmacy?.name)
    }

    @Test
    fun listsThePatientsPharmaciesAndThoseThatDeliver() {
        val id = AppStart.unlocked("bob")
        // Both nominations are expected back in the order they were saved.
        nominate(id, "pharmacy-test-street")
        nominate(id, "pharmacy-example-road")

        val selected = calls<GetPharmaciesOutput> { api.getNhsPharmacies(GetPharmaciesRequest(id), it) }.first()
        val delivering = calls<GetDeliveryPharmaciesOutput> { api.getDeliveryPharmacies(GetDeliveryPharmaciesRequest, it) }.first()

        @Suppress("UNCHECKED_CAST")
        val mine = selected.second[0] as List<Pharmacy>
        assertEquals(listOf("pharmacy-test-street", "pharmacy-example-road"), mine.map { it.id })
        assertTrue(mine.all { it.isDeliveryPharmacy })
        // The formatted address joins the first line and the postcode with a comma.
        assertEquals("14 Test Street, SW1A 1AA", mine[0].formattedAddress)
        // Each of the two selected days must have exactly one opening period; single throws
        // otherwise.
        assertEquals(listOf(DayOfWeekType.MONDAY to 9, DayOfWeekType.SATURDAY to 10),
            mine[0].openingTimes!!.filter { it.dayType in setOf(DayOfWeekType.MONDAY, DayOfWeekType.SATURDAY) }
                .map { it.dayType to it.openingPeriods.single().startTimeHour })
        @Suppress("UNCHECKED_CAST")
        val delivery = delivering.second[0] as List<Pharmacy>
        // only the GB ones
        assertEquals(listOf("StubMeds Online Pharmacy", "PostRx Pharmacy"), delivery.map { it.name })
        // websiteUrl is the full https address from the stub.
        assertEquals("https://stubmeds.example", delivery[0].websiteUrl)
    }

    // ---- rules and error paths ----

    @Test
    fun postcodesOutsideTheAreaInAnotherCountryMalformedOrWhereRegistrationIsSuspendedAreReported() {
        AppStart.signedIn("alice")

        // Each postcode is reduced to the name of its first callback, so the result lines up one
        // to one with the inputs.
        val results = listOf("B1 1AA", "M1 1AE", "EH1 1YZ", "not a postcode").map { postcode ->
            calls<CheckEligibilityOutput> { api.checkEligibility(CheckEligibilityRequest(postcode), it) }.first().first
        }

        assertEquals(listOf("handleSuspendedRegistrations", "handleEligibilityCheckFailed",
            "handleCountryValidationFailed", "handlePostCodeValidationFailed"), results)
    }

    @Test
    fun partialRegistrationErrorsAreFoundLocallyOneCallbackEach() {
        AppStart.signedIn("alice")
        // If the log size is unchanged at the end, the validation ran without any HTTP request.
        val before = StubBackend.requestLog().size
        // An empty phone, a one-letter first name and a null gender give three faults in one
        // request.
        val bad = partialRequest("").copy(firstName = "A", gender = null)

        // The v2 path returns every error at once, in the fixed order phone, first name, gender.
        val result = NhsGpSdk.v2ApiInstance.validatePartialNhsGpRegistration(bad).execute()
        // The count 4 is onRequestExecuted followed by one callback per error, in the same order
        // as the v2 list.
        val named = calls<ValidatePartialNhsGpRegistrationOutput>(4) { api.validatePartialNhsGpRegistrationRequest(bad, it) }

        assertEquals(ValidationResult.Failed(listOf(ValidationError.PhoneNumberMissing, ValidationError.FirstNameInvalid,
            ValidationError.GenderMissing)), result)
        assertEquals(listOf("onRequestExecuted", "onPhoneNumberEmpty", "onFirstNameInvalid", "onGenderNotSpecifiedError"),
            named.map { it.first })
        assertEquals(before, StubBackend.requestLog().size)
    }

    @Test
    fun registrationFieldsAreCheckedBeforeSendingAndTheServersRefusalIsReported() {
        AppStart.signedIn("alice")
        val before = StubBackend.requestLog().size

        // Here the local error callbacks come before onRequestExecuted, and the blank emergency
        // contact name counts as an error.
        val local = calls<RegisterWithNhsGpOutput>(3) {
            api.registerWithNhsGp(registration().copy(townOfBirth = "X", emergencyContactFirstName = " "), it)
        }
        assertEquals(listOf("onTownOfBirthInvalidValidationError", "onEmergencyContactFirstNameError", "onRequestExecuted"),
            local.map { it.first })
        // The unchanged log size shows that the invalid registration was never sent.
        assertEquals(before, StubBackend.requestLog().size)

        // Birmingham takes no registrations at the moment
        val refused = calls<RegisterWithNhsGpOutput>(2) {
            api.registerWithNhsGp(registration().copy(cityId = "birmingham", cityName = "Birmingham"), it)
        }
        assertEquals(refused.toString(), listOf("onRegistrationError", "onRequestExecuted"), refused.map { it.first })
        // The first argument of the refusal callback is the server's message string.
        assertEquals("Registration in Birmingham is suspended", refused[0].second[0])
    }

    @Test
    fun onlyDuePrescriptionsAreReorderedAtThePatientsPharmaciesOnlyReadyOnesCollectedAndAnUnknownOneIsNotFound() {
        val id = AppStart.unlocked("bob")

        // rt-8 is not due yet; rt-6 is, but not at a pharmacy the patient has chosen
        val notDue = calls<ReorderRepeatPrescriptionOutput> {
            // No pharmacy reference is given here.
            api.reorderRepeatPrescription(ReorderRepeatPrescriptionRequest("rt-8", id), it)
        }.first()
        val elsewhere = calls<ReorderRepeatPrescriptionOutput> {
            api.reorderRepeatPrescription(ReorderRepeatPrescriptionRequest("rt-6", id, "pharmacy-unknown"), it)
        }.first()
        val notReady = runCatching { NhsGpSdk.v2ApiInstance.markPrescriptionAsCollected("rt-8").execute() }
        // Pushed through the Rx transformer directly, because single would fail on the Error
        // status that is expected here.
        val unknown = Observable.just(GetSingleRepeatPrescriptionRequest(id, "rt-999"))
            .compose(NhsGpSdk.rxApiInstance.singlePrescription)
            .filter { it !is GetRepeatPrescriptionsStatus.Loading }.blockingFirst()

        // Both refused reorders arrive as onUnknownError carrying an HttpException with code 422.
        for ((name, args) in listOf(notDue, elsewhere)) {
            assertEquals("onUnknownError" to 422, name to (args[0] as HttpException).code())
        }
        assertEquals(422, (notReady.exceptionOrNull() as HttpException).code())
        assertTrue(unknown.toString(), (unknown as GetRepeatPrescriptionsStatus.Error).throwable is RepeatPrescriptionLookupException)
        // Reading the templates again shows that the refusals left their statuses unchanged.
        assertTrue(single(id, "rt-8").status is RepeatPrescriptionStatus.ReorderSoon)
        assertTrue(single(id, "rt-6").status is RepeatPrescriptionStatus.ReorderNow)
    }

    @Test
    fun aPrescriptionThatNeedsAReviewWaitsOnTheGpOnceChecked() {
        val id = AppStart.unlocked("alice")

        val (name, _) = calls<ReorderRepeatPrescriptionOutput> {
            api.reorderRepeatPrescription(ReorderRepeatPrescriptionRequest("rt-5", id), it)
        }.first()
        Thread.sleep(5_500) // the stub's checking time (repeat_ready_seconds)

        assertEquals("onReorderRepeatPrescriptionAccepted", name)
        val status = single(id, "rt-5").status
        // The cast fails the test unless the status is FollowUpNeeded.
        assertEquals(status.toString(), PendingStatus.PENDING_ON_GP, (status as RepeatPrescriptionStatus.FollowUpNeeded).pendingOn)
    }

    /**
     * This helper pushes one request through singlePrescription, skips Loading emissions and
     * blocks on the first remaining status. The status must be Ready and must hold exactly one
     * prescription; otherwise the cast or single throws and the test fails.
     */
    private fun single(patientId: String, templateId: String): RepeatPrescription =
        (Observable.just(GetSingleRepeatPrescriptionRequest(patientId, templateId))
            .compose(NhsGpSdk.rxApiInstance.singlePrescription)
            .filter { it !is GetRepeatPrescriptionsStatus.Loading }
            .blockingFirst() as GetRepeatPrescriptionsStatus.Ready).repeatPrescriptions.single()

    /**
     * This helper saves a pharmacy choice through the clinical records Rx API and blocks until the
     * first status that is not Loading. That status is discarded, so later reads are what show the
     * effect.
     */
    private fun nominate(patientId: String, reference: String) {
        Observable.just(SavePharmacyRequest(patientId, reference)).compose(ClinicalRecordsSdk.rxApiInstance.savePharmacy())
            .filter { it !is SavePharmacyStatus.Loading }.blockingFirst()
    }

    /**
     * The request is valid except for the phone parameter; tests use copy to bring in other
     * faults.
     */
    private fun partialRequest(phone: String) = ValidatePartialNhsGpRegistrationRequest(
        firstName = "Bob", lastName = "Stubbs", phoneCountryCode = "+44", phoneNumber = phone,
        address = Address(firstLine = "5 Example Road", city = "London", postCode = "EC1A 1BB"),
        dateOfBirth = 453_600_000_000L, gender = Gender.MALE
    )

    /**
     * This is a complete registration that the tests expect to pass the local checks; tests
     * override single fields with copy to trigger local errors or a server refusal.
     */
    private fun registration() = RegisterWithNhsGpRequest(
        firstName = "Bob", lastName = "Stubbs", phoneCountryCode = "+44", phoneNumber = "7700900456",
        address = Address(firstLine = "5 Example Road", city = "London", county = "Greater London", postCode = "EC1A 1BB"),
        dateOfBirth = 453_600_000_000L, townOfBirth = "Leeds", countryOfBirthIsoCode = "GB",
        countryOfResidenceIsoCode = "GB", isNewToNhs = false, isPreviouslyRegisteredWithGp = true,
        isReturningFromUkArmedForces = false, previousNhsPracticeName = "Leeds Central Practice",
        emergencyContactFirstName = "Ann", emergencyContactLastName = "Stubbs", emergencyContactPhoneCountryCode = "+44",
        emergencyContactPhoneNumber = "7700900999", isHavingADisability = false, gender = Gender.MALE,
        cityName = "London", cityId = "london"
    )
}
