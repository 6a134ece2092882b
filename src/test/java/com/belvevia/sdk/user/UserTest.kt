/*
 * Robolectric tests that drive UserSdk's callback API, Rx use cases and blocking calls against the
 * backend rule, then check both the answers and the requests the rule has logged. Each test first
 * sets up a session in one of two ways: AppStart.signedIn reuses a fixed account, while newUser
 * registers a fresh account so that its writes stay apart from other tests. Rx use cases go
 * through rx, which feeds in a single request and pumps the main looper until a non-Loading status
 * arrives. Callback use cases go through the core callback helper, whose result is read as a pair:
 * the name of the callback method invoked, then the list of its arguments. Several tests check the
 * shared request log to show that a refusal was decided on the device and sent nothing.
 */
package com.belvevia.sdk.user

import android.os.Looper
import com.belvevia.cyrus.AppStart
import com.belvevia.cyrus.StubBackendRequests
import com.belvevia.sdk.auth.experimental.status.RegisterWithJwtStatus
import com.belvevia.sdk.auth.login.domain.output.CheckUserLoggedInStatusOutput
import com.belvevia.sdk.auth.register.domain.request.RegisterWithJwtRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.response.ConsumerNetwork
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Gender
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.common.address.domain.response.Address
import com.belvevia.sdk.core.BabylonSdk
import com.belvevia.sdk.core.callback
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.sdk.user.address.domain.output.AddAddressOutput
import com.belvevia.sdk.user.address.domain.request.AddAddressRequest
import com.belvevia.sdk.user.address.domain.request.GetAddressesRequest
import com.belvevia.sdk.user.consumernetwork.domain.output.AddConsumerNetworkOutput
import com.belvevia.sdk.user.consumernetwork.domain.output.GetConsumerNetworksOutput
import com.belvevia.sdk.user.consumernetwork.domain.output.SwitchConsumerNetworkOutput
import com.belvevia.sdk.user.consumernetwork.domain.request.AddConsumerNetworkRequest
import com.belvevia.sdk.user.consumernetwork.domain.request.GetConsumerNetworksRequest
import com.belvevia.sdk.user.consumernetwork.domain.request.SwitchConsumerNetworkRequest
import com.belvevia.sdk.user.consumernetwork.domain.response.ConsumerNetworkConfiguration
import com.belvevia.sdk.user.enrollment.domain.output.VerifyIdentityOutput
import com.belvevia.sdk.user.enrollment.domain.request.VerifyIdentityRequest
import com.belvevia.sdk.user.experimental.status.DeletePatientStatus
import com.belvevia.sdk.user.experimental.status.GetAddressesStatus
import com.belvevia.sdk.user.experimental.status.GetDemographicRecordsStatus
import com.belvevia.sdk.user.experimental.status.GetIdentityVerificationStatus
import com.belvevia.sdk.user.experimental.status.GetPatientStatus
import com.belvevia.sdk.user.experimental.status.LoadSessionConfigurationStatus
import com.belvevia.sdk.user.experimental.status.SaveHealthcareIdentifierStatus
import com.belvevia.sdk.user.experimental.status.SavePatientStatus
import com.belvevia.sdk.user.experimental.status.SendDemographicStatus
import com.belvevia.sdk.user.idverification.domain.request.GetIdentityVerificationStatusRequest
import com.belvevia.sdk.user.idverification.domain.response.ApplicantStatusCheck
import com.belvevia.sdk.user.idverification.domain.response.IdentityVerificationStatus
import com.belvevia.sdk.user.patient.domain.output.AddFamilyMemberOutput
import com.belvevia.sdk.user.patient.domain.output.GetAvailablePatientsOutput
import com.belvevia.sdk.user.patient.domain.request.AddFamilyMemberRequest
import com.belvevia.sdk.user.enrollment.domain.request.CheckQueueStatusRequest
import com.belvevia.sdk.user.patient.domain.request.DeletePatientRequest
import com.belvevia.sdk.user.patient.domain.request.GetAvailablePatientsRequest
import com.belvevia.sdk.user.enrollment.domain.request.GetDemographicRecordsRequest
import com.belvevia.sdk.user.patient.domain.request.GetExternalIdRequest
import com.belvevia.sdk.user.patient.domain.request.GetLoggedInPatientV2Request
import com.belvevia.sdk.user.patient.domain.request.GetPatientRequest
import com.belvevia.sdk.user.configuration.domain.request.LoadSessionConfigurationRequest
import com.belvevia.sdk.user.enrollment.domain.request.SaveHealthcareIdentifierRequest
import com.belvevia.sdk.user.patient.domain.request.SavePatientRequest
import com.belvevia.sdk.user.enrollment.domain.request.SendDemographicRequest
import com.belvevia.sdk.user.patient.domain.response.CurrentPatientIdResponse
import com.belvevia.sdk.user.enrollment.domain.response.QueueStatusResult
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.util.Date
import java.util.concurrent.TimeUnit

/** The user jobs through UserSdk's three APIs, from the app's start, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class UserTest {

    /**
     * JUnit applies the rule around each test. The get: target puts the annotation on the
     * property's getter, which is where JUnit can find a rule declared as a Kotlin property.
     */
    @get:Rule
    val backend = StubBackendRequests()
    /**
     * Read through a getter, so each assertion sees the log as it stands at that moment. The tests
     * treat each entry as a string that starts with the HTTP method; the deletion test shows an
     * entry of the form "method path status".
     */
    private val requests get() = backend.made

    @Test
    fun whoIsLoggedIn() {
        // The assertions below expect the id, names and email that the backend holds for alice.
        AppStart.signedIn("alice")

        // The result is a CurrentPatientIdResponse, cast below to its CurrentPatient case; if no
        // patient is current, the test fails with a ClassCastException.
        val patientId = UserSdk.apiV2Instance.getCurrentPatientId().execute()
        val patient = UserSdk.apiV2Instance.getLoggedInPatient(GetLoggedInPatientV2Request()).execute()

        assertEquals("1001", (patientId as CurrentPatientIdResponse.CurrentPatient).patientId)
        assertEquals(listOf("1001", "Alice", "Stubbs", "alice@example.com"),
            listOf(patient.id, patient.firstName, patient.lastName, patient.email))
    }

    @Test
    fun readAndEditAProfile() {
        val patientId = newUser("ivy")
        // The first read passes no RepositoryCommand, so the request's default applies.
        val patient = rx(GetPatientRequest(patientId), UserSdk.rxApiInstance.getPatient()) as GetPatientStatus.Ready

        // copy keeps every other field of the fetched profile, so only these three fields change
        // in the saved patient.
        val saved = rx(SavePatientRequest(patient.patient.copy(firstName = "Ivy", lastName = "Changed", phoneNumber = "7700900999")),
            UserSdk.rxApiInstance.savePatient())

        assertEquals(listOf("Ivy", "Changed", "7700900999"), (saved as SavePatientStatus.Ready).patient.let {
            listOf(it.firstName, it.lastName, it.phoneNumber)
        })
        // The re-read passes RepositoryCommand.GetFresh instead of the default and expects the
        // saved last name back.
        val reread = rx(GetPatientRequest(patientId, RepositoryCommand.GetFresh), UserSdk.rxApiInstance.getPatient())
        assertEquals("Changed", (reread as GetPatientStatus.Ready).patient.lastName)
    }

    @Test
    fun aProfileEditIsCheckedOnTheDeviceFirst() {
        val patientId = newUser("jon")
        val patient = (rx(GetPatientRequest(patientId), UserSdk.rxApiInstance.getPatient()) as GetPatientStatus.Ready).patient
        // Every save is a separate one-request stream, so each call yields exactly one settled
        // status.
        fun save(p: Patient) = rx(SavePatientRequest(p), UserSdk.rxApiInstance.savePatient())

        // Each bad value is set alone on an otherwise valid profile, so each status names a single
        // failed check: a blank first name, an email with nothing after the @, a birthday one day
        // ahead, a height of 20 and a blank phone number.
        assertEquals(SavePatientStatus.EmptyFirstNameError, save(patient.copy(firstName = " ")))
        assertEquals(SavePatientStatus.InvalidEmailError, save(patient.copy(email = "jon@")))
        assertEquals(SavePatientStatus.InvalidBirthdayError, save(patient.copy(birthday = Date(System.currentTimeMillis() + DAY))))
        assertEquals(SavePatientStatus.InvalidHeightError, save(patient.copy(height = 20f)))
        assertEquals(SavePatientStatus.EmptyPhoneError, save(patient.copy(phoneNumber = " ")))
        // None of the five refusals above may have produced a PATCH request, which shows they were
        // decided on the device. The log itself is the failure message.
        assertTrue(requests.toString(), requests.none { it.startsWith("PATCH") })
        // the server's own checks, mapped to their statuses
        assertEquals(SavePatientStatus.InvalidPhoneError, save(patient.copy(phoneNumber = "12")))
        assertEquals(SavePatientStatus.EmailAlreadyExists, save(patient.copy(email = "alice@example.com")))
        // a refused save does not end the stream: the next save on it is made
        val saves = PublishSubject.create<SavePatientRequest>()
        // A PublishSubject keeps one stream open across saves, whereas Observable.just completes
        // after its single request. test() subscribes a TestObserver that records every status the
        // stream emits.
        val seen = saves.compose(UserSdk.rxApiInstance.savePatient()).test()
        saves.onNext(SavePatientRequest(patient.copy(phoneNumber = "12")))
        // awaitCount sleeps in 10 ms steps for up to RxJava's default 5 seconds until at least
        // this many values have arrived. It does not fail on timeout, so a missing status shows up
        // only in the assertion at the end.
        seen.awaitCount(2)
        saves.onNext(SavePatientRequest(patient.copy(lastName = "Saved")))
        seen.awaitCount(3)
        // The last recorded status must be a Ready that carries the second save's last name, which
        // proves the earlier refusal did not terminate the stream.
        assertEquals("Saved", (seen.values().last() as SavePatientStatus.Ready).patient.lastName)
    }

    @Test
    fun familyProfilesAndAddingAMember() {
        newUser("kit")
        // The birthday is 3 × 365 days before now, so the member is about three years old. The
        // member's first name is "Kid" and its last name is "Kit".
        val member = AddFamilyMemberRequest("Kid", "Kit", Gender.MALE, Date(System.currentTimeMillis() - 3 * 365 * DAY),
            null, "SW1A 1AA", null)

        val added = callback<AddFamilyMemberOutput> { UserSdk.apiInstance.addFamilyMember(member, it) }
        // The two calls run in this order, so the listing already includes the member just added.
        val family = callback<GetAvailablePatientsOutput> { UserSdk.apiInstance.getAvailablePatients(GetAvailablePatientsRequest(true), it) }

        assertEquals("onAddFamilyMemberSuccess", added.first)
        // The helper's arguments have no element type, so reading the first one as List<Patient>
        // needs an unchecked cast. The account holder "Kit" is expected first, followed by the
        // added member.
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("Kit", "Kid"), (family.second[0] as List<Patient>).map { it.firstName })
    }

    @Test
    fun aFamilyMemberOfTheRegionsAdultAgeNeedsAValidUnusedEmailAndNoBirthdayAhead() {
        newUser("ria")
        // Date(315532800000L) is 1 January 1980 UTC, making this member an adult. Every case below
        // varies only one field of this request through copy.
        val adult = AddFamilyMemberRequest("Grown", "Up", Gender.FEMALE, Date(315532800000L), null, null, null)
        // Only the name of the callback method invoked is kept, because each refusal is told apart
        // by its callback alone.
        fun add(request: AddFamilyMemberRequest) = callback<AddFamilyMemberOutput> { UserSdk.apiInstance.addFamilyMember(request, it) }.first

        assertEquals("onEmptyEmailError", add(adult))
        assertEquals("onInvalidEmailError", add(adult.copy(email = "grown@")))
        assertEquals("onInvalidBirthdayError", add(adult.copy(birthday = Date(System.currentTimeMillis() + DAY))))
        // No POST to /api/v1/accounts may have been sent so far, so the three refusals above were
        // made on the device. The duplicate email that follows needs the server to refuse it.
        assertTrue(requests.toString(), requests.none { it.startsWith("POST /api/v1/accounts") })
        assertEquals("onEmailAlreadyRegisteredError", add(adult.copy(email = "alice@example.com")))
        // The same adult request with an unused email succeeds, so the duplicate email was the
        // only fault in the previous case.
        assertEquals("onAddFamilyMemberSuccess", add(adult.copy(email = "grown.up@example.com")))
    }

    @Test
    fun deleteTheAccount() {
        val patientId = newUser("lou")

        // The patient id comes from newUser, so only this test's own account is deleted.
        val status = rx(DeletePatientRequest(patientId), UserSdk.rxApiInstance.deletePatient())

        assertEquals(DeletePatientStatus.PatientDeleted, status)
        // The log must hold a 200 from the user-deletion path that carries this account's id.
        assertTrue(requests.toString(), "DELETE /ai-auth/v2/users/$patientId 200" in requests)
        // After the deletion, the auth API reports that no user is logged in, so the deletion also
        // ends the session on the device.
        assertEquals("onUserNotLoggedIn", callback<CheckUserLoggedInStatusOutput> {
            BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getAuthApi().checkUserLoggedInStatus(it)
        }.first)
    }

    @Test
    fun verifyIdentityAndReadItsStatus() {
        newUser("max")
        // Each call uses GetFresh, so the second reading shows the status that the server holds
        // after verifyIdentity.
        fun status() = rx(GetIdentityVerificationStatusRequest(RepositoryCommand.GetFresh), UserSdk.rxApiInstance.getIdentityVerificationStatus())
        // A new account reads as NEW before any verification is requested; after verifyIdentity
        // the same read gives PENDING.
        assertEquals(GetIdentityVerificationStatus.Ready(ApplicantStatusCheck(false, IdentityVerificationStatus.NEW)), status())

        assertEquals("onVerificationRequestSucceeded", callback<VerifyIdentityOutput> {
            UserSdk.apiInstance.verifyIdentity(VerifyIdentityRequest("applicant-7"), it)
        }.first)

        assertEquals(GetIdentityVerificationStatus.Ready(ApplicantStatusCheck(false, IdentityVerificationStatus.PENDING)), status())
    }

    @Test
    fun queueStatus() {
        AppStart.signedIn("alice")

        // checkQueueStatus is a blocking call like the other apiV2Instance calls; for the
        // signed-in alice it gives ActiveUser.
        assertEquals(QueueStatusResult.ActiveUser, UserSdk.apiV2Instance.checkQueueStatus(CheckQueueStatusRequest()).execute())
    }

    @Test
    fun identityVerificationIsRequiredWhereTheNetworkAsksForItUntilItIsSubmitted() {
        val patientId = newUser("rae")
        fun queue() = UserSdk.apiV2Instance.checkQueueStatus(CheckQueueStatusRequest()).execute()
        // A fresh account starts as ActiveUser, so the later change can only come from the network
        // added below.
        assertEquals(QueueStatusResult.ActiveUser, queue())

        // a network whose feature switches ask for an identity check
        assertEquals("onConsumerNetworkAdded", callback<AddConsumerNetworkOutput> {
            UserSdk.apiInstance.addConsumerNetwork(AddConsumerNetworkRequest(patientId, "VERIFIEDCARE"), it)
        }.first)
        // Only after the network has been added does the queue ask for identity verification.
        assertEquals(QueueStatusResult.IdVerificationRequired, queue())

        assertEquals("onVerificationRequestSucceeded",
            callback<VerifyIdentityOutput> { UserSdk.apiInstance.verifyIdentity(VerifyIdentityRequest("applicant-8"), it) }.first)
        // Once verification has been submitted, the queue gives ActiveUser again, even though the
        // check's status is still pending, as verifyIdentityAndReadItsStatus shows.
        assertEquals(QueueStatusResult.ActiveUser, queue())
    }

    @Test
    fun sendAndReadDemographics() {
        newUser("nia")
        val request = SendDemographicRequest("Nia", "Newuser", Gender.FEMALE, Date(315532800000L), "SW1A 1AA", "EC1A 1BB", null)

        assertEquals(SendDemographicStatus.Ready, rx(request, UserSdk.rxApiInstance.sendDemographic()))
        // GetFresh makes the read reach the server; a new account holds exactly one record once
        // this send has been made.
        val records = rx(GetDemographicRecordsRequest(RepositoryCommand.GetFresh), UserSdk.rxApiInstance.getDemographicRecordsStatus())

        assertEquals(1, (records as GetDemographicRecordsStatus.Ready).demographics.size)
    }

    @Test
    fun saveAHealthcareIdentifier() {
        val patientId = newUser("oli")

        assertEquals(SaveHealthcareIdentifierStatus.Ready,
            rx(SaveHealthcareIdentifierRequest("943 476 5919", patientId), UserSdk.rxApiInstance.saveHealthcareIdentifier()))
        // The two identifiers differ only in their last digit, so the refusal depends on the
        // digits themselves and not on the format.
        assertEquals(SaveHealthcareIdentifierStatus.InvalidHealthcareIdentifier,
            rx(SaveHealthcareIdentifierRequest("943 476 5918", patientId), UserSdk.rxApiInstance.saveHealthcareIdentifier()))
    }

    @Test
    fun consumerNetworksListAddByCodeAndSwitch() {
        val patientId = newUser("pat")
        fun networks() = callback<GetConsumerNetworksOutput> { UserSdk.apiInstance.getConsumerNetworks(GetConsumerNetworksRequest(patientId), it) }
        // A new account starts with a single network, "Stub Health".
        assertEquals(listOf("Stub Health"), (networks().second[0] as List<*>).map { (it as ConsumerNetworkConfiguration).name })

        // Reads the preferred network from the logged-in patient that the V2 API returns, which is
        // the cached view rather than a fresh fetch.
        fun cachedNetwork() = UserSdk.apiV2Instance.getLoggedInPatient(GetLoggedInPatientV2Request()).execute().preferredConsumerNetworkId

        val added = callback<AddConsumerNetworkOutput> { UserSdk.apiInstance.addConsumerNetwork(AddConsumerNetworkRequest(patientId, "partnercare"), it) }
        // Right after the add, the newly added network "2" is already the preferred network in the
        // cached patient.
        assertEquals("2", cachedNetwork())
        val switched = callback<SwitchConsumerNetworkOutput> { UserSdk.apiInstance.switchConsumerNetwork(SwitchConsumerNetworkRequest(patientId, "1"), it) }
        // the cached logged-in patient follows the switch
        assertEquals("1", cachedNetwork())

        // The added pair carries the new network as the callback's only argument.
        assertEquals("onConsumerNetworkAdded" to listOf(ConsumerNetwork("2", "Partner Care")), added)
        assertEquals("onConsumerNetworkSwitched", switched.first)
        // Both networks are listed, in the order they were added.
        assertEquals(listOf("Stub Health", "Partner Care"), (networks().second[0] as List<*>).map { (it as ConsumerNetworkConfiguration).name })
        // GetFresh shows that the switch back to "1" was also stored by the server, not only in
        // the cache.
        val patient = rx(GetPatientRequest(patientId, RepositoryCommand.GetFresh), UserSdk.rxApiInstance.getPatient()) as GetPatientStatus.Ready
        assertEquals("1", patient.patient.preferredConsumerNetworkId)
        // An unknown code is reported through onInvalidCode, with the message quoting the code as
        // given.
        assertEquals("onInvalidCode" to listOf("Code \"NOPE\" is not valid"),
            callback<AddConsumerNetworkOutput> { UserSdk.apiInstance.addConsumerNetwork(AddConsumerNetworkRequest(patientId, "NOPE"), it) })
    }

    @Test
    fun deliveryAddressesListAndAdd() {
        val patientId = newUser("quin")
        // The two addresses are added in order; each callback returns the stored Address as its
        // first argument.
        for (line in listOf("1 First Road", "2 Second Road")) {
            val added = callback<AddAddressOutput> {
                UserSdk.apiInstance.addAddress(AddAddressRequest(patientId, Address(firstLine = line, postCode = "SW1A 1AA", city = "London")), it)
            }
            assertEquals(line, (added.second[0] as Address).firstLine)
        }

        val addresses = rx(GetAddressesRequest(patientId), UserSdk.rxApiInstance.getDeliveryAddresses())

        // The listing keeps the order in which the addresses were added.
        assertEquals(listOf("1 First Road", "2 Second Road"), (addresses as GetAddressesStatus.Ready).addressList.map { it.firstLine })
    }

    @Test
    fun sessionConfigurationFollowsThePreferredNetworkAndIsCached() {
        AppStart.signedIn("bob")

        val first = rx(LoadSessionConfigurationRequest(), UserSdk.rxApiInstance.loadSessionConfiguration())
        // The same use case runs twice with identical requests, so the second run can be served
        // from the first result.
        val again = rx(LoadSessionConfigurationRequest(), UserSdk.rxApiInstance.loadSessionConfiguration())

        val configuration = (first as LoadSessionConfigurationStatus.Ready).sessionConfiguration
        // bob's configuration follows his preferred network, which is expected to be "Partner
        // Care", with insurance shown and payment details hidden.
        assertEquals("Partner Care", configuration.consumerNetworkConfiguration.name)
        assertEquals(listOf(true, false), listOf(configuration.featureSwitches.showInsurance, configuration.featureSwitches.showPaymentDetails))
        assertEquals(first, again)
        // Equality alone would not prove caching. Exactly one logged request containing
        // "feature_switches" across both loads shows that the second load made no request.
        assertEquals(requests.toString(), 1, requests.count { "feature_switches" in it })
    }

    @Test
    fun externalIdForAThirdPartyService() {
        AppStart.signedIn("alice")

        val id = UserSdk.apiV2Instance.getExternalId(GetExternalIdRequest(GetExternalIdRequest.ServiceName.BRAZE)).execute()

        // Two calls for the same service must return the same id.
        assertEquals(id, UserSdk.apiV2Instance.getExternalId(GetExternalIdRequest(GetExternalIdRequest.ServiceName.BRAZE)).execute())
        // !! fails the test if the id is null. The pattern requires 36 characters of lowercase hex
        // and dashes, which is the length of a UUID in its text form.
        assertTrue(id.toString(), id!!.matches(Regex("[0-9a-f-]{36}")))
    }

    /** Starts the app and signs up a new account (its changes touch no other test's data); returns its id. */
    private fun newUser(name: String): String {
        AppStart.againstStubBackend()
        // The System.nanoTime suffix makes the first argument unique on every call, so each run
        // and each call registers a distinct account. The first name is the given name with its
        // first letter uppercased, so "ivy" becomes "Ivy".
        val request = RegisterWithJwtRequest("$name-${System.nanoTime()}", firstName = name.replaceFirstChar { it.uppercaseChar() },
            lastName = "Newuser", regionCode = "GBR", dateOfBirth = 315532800000L, phoneNumber = "7700900555",
            phoneCountryCode = "+44")
        val status = Observable.just(request)
            .compose(BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getAuthRxApi().registerWithJwt())
            .filter { it != RegisterWithJwtStatus.Loading }.blockingFirst()
        // A registration that was refused fails the test here with a ClassCastException.
        return (status as RegisterWithJwtStatus.RegistrationSuccess).patientId
    }

    /** The first settled status of an Rx use case; runs the main looper meanwhile, as the app's main thread would. */
    private fun <R, S : UseCaseStatus> rx(request: R, useCase: ObservableTransformer<R, S>): S {
        // Loading is recognised by a class simple name starting with "Loading", so any status
        // type's Loading variant is skipped without naming it. firstOrError gives an error if the
        // stream completes without a settled status, and toFuture subscribes at once.
        val status = Observable.just(request).compose(useCase).filter { !it.javaClass.simpleName.startsWith("Loading") }
            .firstOrError().toFuture()
        val deadline = System.currentTimeMillis() + TIMEOUT
        // Robolectric's main looper does not run posted tasks by itself. Idling it every 10 ms
        // lets work posted to the main thread run until the status arrives or 15 seconds pass.
        while (!status.isDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A zero timeout returns at once when the future is done and otherwise throws
        // TimeoutException. An error in the stream is thrown as an ExecutionException.
        return status.get(0, TimeUnit.SECONDS)
    }

    private companion object {
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds in one day.
         */
        const val DAY = 24 * 60 * 60 * 1000L
        /**
         * The number of milliseconds rx keeps pumping the looper before giving up, which is 15
         * seconds.
         */
        const val TIMEOUT = 15_000L
    }
}
