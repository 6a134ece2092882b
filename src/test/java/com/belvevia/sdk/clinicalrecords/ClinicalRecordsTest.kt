/*
 * Robolectric tests drive the clinical-records SDK through its callback API and its Rx API against
 * StubBackend, checking which output method the SDK calls and what the backend holds afterwards.
 * Every test starts from an AppStart call that sets up the app and, in most tests, returns the
 * patient id used in later requests. Writes are checked by reading back through the same API or
 * through the user SDK's patient cache. Where request traffic matters, the size of
 * StubBackend.requestLog is noted first so that only requests made by the call under test are
 * examined.
 */
package com.belvevia.sdk.clinicalrecords

import android.hardware.fingerprint.FingerprintManager
import com.belvevia.cyrus.AppStart
import com.belvevia.sdk.auth.experimental.status.LoginWithJwtStatus
import com.belvevia.sdk.auth.fingerprint.domain.output.AuthenticateFingerprintOutput
import com.belvevia.sdk.auth.fingerprint.domain.output.RegisterDeviceForAuthenticationOutput
import com.belvevia.sdk.clinicalrecords.allergy.domain.output.GetAllergiesOutput
import com.belvevia.sdk.clinicalrecords.allergy.domain.output.SaveAllergiesOutput
import com.belvevia.sdk.clinicalrecords.allergy.domain.request.GetAllergiesRequest
import com.belvevia.sdk.clinicalrecords.allergy.domain.request.SaveAllergiesRequest
import com.belvevia.sdk.clinicalrecords.allergy.domain.request.SaveAllergyRequest
import com.belvevia.sdk.clinicalrecords.allergy.domain.response.Allergy
import com.belvevia.sdk.clinicalrecords.experimental.status.GetPharmaciesStatus
import com.belvevia.sdk.clinicalrecords.experimental.status.SavePharmacyStatus
import com.belvevia.sdk.clinicalrecords.medication.domain.output.GetMedicationsOutput
import com.belvevia.sdk.clinicalrecords.medication.domain.output.SaveMedicationsOutput
import com.belvevia.sdk.clinicalrecords.medication.domain.request.GetMedicationsRequest
import com.belvevia.sdk.clinicalrecords.medication.domain.request.SaveMedicationRequest
import com.belvevia.sdk.clinicalrecords.medication.domain.request.SaveMedicationsRequest
import com.belvevia.sdk.clinicalrecords.medication.domain.response.Medication
import com.belvevia.sdk.clinicalrecords.patient.domain.output.CheckClinicalTokenExpirationStateOutput
import com.belvevia.sdk.clinicalrecords.patient.domain.output.GetPatientWithClinicalRecordsOutput
import com.belvevia.sdk.clinicalrecords.patient.domain.output.LogInClinicalRecordsOutput
import com.belvevia.sdk.clinicalrecords.patient.domain.output.LogInClinicalRecordsWithFingerprintOutput
import com.belvevia.sdk.clinicalrecords.patient.domain.output.SaveChosenGpSurgeryOutput
import com.belvevia.sdk.clinicalrecords.patient.domain.output.SavePatientWithClinicalRecordsOutput
import com.belvevia.sdk.clinicalrecords.patient.domain.request.CheckClinicalTokenExpirationStateRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.request.GetPatientWithClinicalRecordsRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.request.LogInClinicalRecordsRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.request.SaveChosenSurgeryRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.request.SavePatientWithClinicalRecordsRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.response.GpDetails
import com.belvevia.sdk.clinicalrecords.patient.domain.response.PatientWithClinicalRecords
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.output.DeletePharmacyOutput
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.output.GetPharmaciesOutput
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.request.DeletePharmacyRequest
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.request.GetPharmaciesRequest
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.request.SavePharmacyRequest
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.response.Pharmacy
import com.belvevia.sdk.common.address.domain.response.Address
import com.belvevia.sdk.core.BabylonSdk
import com.belvevia.sdk.core.callback
import com.belvevia.sdk.core.crypto.FakeAndroidKeyStore
import com.belvevia.sdk.user.UserSdk
import com.belvevia.sdk.user.experimental.status.GetPatientStatus
import com.belvevia.sdk.user.patient.domain.request.GetPatientRequest
import com.belvevia.stubbackend.StubBackend
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager

/** The clinical records jobs, run as the app runs them against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ClinicalRecordsTest {

    /**
     * Being a getter, it reads ClinicalRecordsSdk.apiInstance at each use, after the test's
     * AppStart call, rather than once when the test class is built.
     */
    private val api get() = ClinicalRecordsSdk.apiInstance

    @Test
    fun readsThePatientWithClinicalRecords() {
        // The returned id is the patient id that the read below is keyed on.
        val id = AppStart.unlocked("alice")

        val patient = patient(id)

        // Pairing two fields lets one assertEquals check both and show both on failure.
        assertEquals("Alice" to "Test Street Surgery", patient.firstName to patient.gpDetails.surgeryName)
        assertEquals(168.0 to 62.0, patient.height to patient.weight)
    }

    @Test
    fun unlocksClinicalRecordsWithEmailAndPassword() {
        val id = AppStart.signedIn("alice")
        // The snapshot lets drop(before) below ignore the requests made while signing in, so only
        // requests caused by the clinical login are searched.
        val before = StubBackend.requestLog().size

        // callback returns the name of the output method the SDK invoked together with its
        // arguments; here only the name is kept.
        val (name, _) = callback<LogInClinicalRecordsOutput> {
            api.logInClinicalRecords(LogInClinicalRecordsRequest(id, "alice-password-1"), it)
        }

        assertEquals("onLoginSuccess", name)
        assertTrue("POST /api/v1/sessions 200" in StubBackend.requestLog().drop(before))
    }

    @Test
    fun theClinicalUnlockIsValidRightAfterSigningIn() {
        val id = AppStart.signedIn("alice")
        // The result is ignored; this login only has to complete before the token check runs.
        callback<LogInClinicalRecordsOutput> { api.logInClinicalRecords(LogInClinicalRecordsRequest(id, "alice-password-1"), it) }

        val (name, _) = callback<CheckClinicalTokenExpirationStateOutput> {
            api.checkClinicalTokenExpirationState(CheckClinicalTokenExpirationStateRequest(), it)
        }

        assertEquals("onClinicalTokenValid", name)
    }

    @Test
    fun unlocksClinicalRecordsWithTheFingerprint() {
        // a device is registered for the fingerprint with the clinical records unlocked
        val id = AppStart.unlocked("alice")
        // the key store stand-in makes RSA pairs only; the fingerprint key is an EC pair
        FakeAndroidKeyStore.allowEcKeys()
        // The shadow of the system FingerprintManager is set to report detected hardware and one
        // enrolled fingerprint.
        val sensor = Shadow.extract<ShadowFingerprintManager>(
            RuntimeEnvironment.getApplication().getSystemService(FingerprintManager::class.java)
        ).apply { setIsHardwareDetected(true); setDefaultFingerprints(1) }
        // Device registration and fingerprint authentication live on the core SDK's auth API, not
        // on the clinical records API.
        val auth = BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getAuthApi()
        // Registration runs first, so the authentication below has a registered device to use.
        assertEquals("onRegistrationSucceeded", callback<RegisterDeviceForAuthenticationOutput> { auth.registerDeviceForAuthentication(it) }.first)
        // authenticationSucceeds is called inside the block right after authenticateFingerprint
        // starts, so the shadow reports a match for the pending authentication before callback
        // collects the result.
        assertEquals("onAuthenticationSucceeded",
            callback<AuthenticateFingerprintOutput> { auth.authenticateFingerprint(it).also { sensor.authenticationSucceeds() } }.first)
        // The snapshot is taken after registration and authentication, so only the fingerprint
        // login's requests are checked.
        val before = StubBackend.requestLog().size

        val (name, _) = callback<LogInClinicalRecordsWithFingerprintOutput> { api.logInClinicalRecordsWithFingerprint(it) }

        assertEquals("onLoginSuccess", name)
        // Only entries mentioning authenticated_devices are kept, which leaves out any other
        // traffic the login causes.
        val requests = StubBackend.requestLog().drop(before).filter { "authenticated_devices" in it }
        // Cutting each entry at its last '/' leaves just the endpoint and status, for example an
        // entry ending in "/nonce 200" becomes "/nonce 200"; the list order checks that the nonce
        // is fetched before authenticating.
        assertEquals(listOf("/nonce 200", "/authenticate 200"), requests.map { it.substring(it.lastIndexOf('/')) })
        // Both device requests must be scoped under this patient's id; the list itself is the
        // failure message.
        assertTrue(requests.toString(), requests.all { "/patients/$id/" in it })
        // The fingerprint login has to leave a clinical token that the expiration check reports as
        // valid.
        assertEquals("onClinicalTokenValid", callback<CheckClinicalTokenExpirationStateOutput> {
            api.checkClinicalTokenExpirationState(CheckClinicalTokenExpirationStateRequest(), it)
        }.first)
    }

    @Test
    fun editsThePatientWithClinicalRecords() {
        val id = AppStart.unlocked("bob")
        // Reads the patient through the user SDK's Rx getPatient, skipping statuses until the
        // first Ready and blocking until it arrives; it is called before and after the save to see
        // the cache change.
        fun cachedPatient() = (Observable.just(GetPatientRequest(id)).compose(UserSdk.rxApiInstance.getPatient())
            .filter { it is GetPatientStatus.Ready }.blockingFirst() as GetPatientStatus.Ready).patient
        // Bob starts with no height, so the later 171 can only come from this save.
        assertEquals(null, cachedPatient().height)

        val (name, _) = callback<SavePatientWithClinicalRecordsOutput> {
            // Named arguments set only height, weight and medical history; the other request
            // fields keep their defaults.
            api.savePatientWithClinicalRecords(
                SavePatientWithClinicalRecordsRequest(id, height = 171.0, weight = 64.5, medicalHistory = "Asthma"), it
            )
        }

        assertEquals("onSavePatientWithClinicalRecordsSuccess", name)
        val patient = patient(id)
        // The clinical record holds height as a Double such as 171.0, while the user area's
        // patient checked next holds it as a Float, 171f.
        assertEquals(Triple(171.0, 64.5, "Asthma"), Triple(patient.height, patient.weight, patient.medicalHistory))
        // the save invalidates the patient cache the user area reads from
        assertEquals(171f, cachedPatient().height)
    }

    @Test
    fun managesTheNominatedPharmacies() {
        // The id passed through withoutPharmacies is used as the patient id, and the listing below
        // expects exactly the two pharmacies saved here.
        val id = AppStart.withoutPharmacies(AppStart.signedIn("alice"))
        val rx = ClinicalRecordsSdk.rxApiInstance
        for (reference in listOf("pharmacy-test-street", "pharmacy-example-road")) {
            // compose applies the Rx transformer; Loading statuses are skipped and the first other
            // status is taken.
            val saved = Observable.just(SavePharmacyRequest(id, reference)).compose(rx.savePharmacy())
                .filter { it !is SavePharmacyStatus.Loading }.blockingFirst()
            // The cast fails the test with a ClassCastException if the save ended in any status
            // other than Ready.
            assertEquals(reference, (saved as SavePharmacyStatus.Ready).pharmacy.reference)
        }
        val (_, listed) = callback<GetPharmaciesOutput> {
            api.getPharmacies(GetPharmaciesRequest(id), it)
        }
        // The list is the first callback argument; its element type is erased at runtime, so the
        // cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        val pharmacies = listed[0] as List<Pharmacy>
        // Names come back in the order the references were saved.
        assertEquals(listOf("Test Street Pharmacy", "Example Road Chemist"), pharmacies.map { it.name })

        val (deleted, _) = callback<DeletePharmacyOutput> {
            // pharmacies[0] is the Test Street one; the !! throws if the listing returned a
            // pharmacy without an id.
            api.deletePharmacy(DeletePharmacyRequest(id, pharmacies[0].id!!), it)
        }

        assertEquals("onDeletePharmacySuccess", deleted)
        // Reading back through the Rx path checks the deletion by reference and shows both APIs
        // see the same data.
        val left = Observable.just(GetPharmaciesRequest(id)).compose(rx.getPharmacies())
            .filter { it !is GetPharmaciesStatus.Loading }.blockingFirst() as GetPharmaciesStatus.Ready
        assertEquals(listOf("pharmacy-example-road"), left.pharmacies.map { it.reference })
    }

    @Test
    fun choosesAGpSurgery() {
        val id = AppStart.unlocked("bob")
        // The constructor arguments are positional; the assertion below reads the first two back
        // as gpName and surgeryName.
        val gp = GpDetails("Dr Ada Example", "Example Road Practice", "02079460999",
            Address(firstLine = "30 Example Road", postCode = "EC1A 1BB"))

        val (name, _) = callback<SaveChosenGpSurgeryOutput> { api.saveChosenSurgery(SaveChosenSurgeryRequest(id, gp), it) }

        // This output's success method is plainly onSuccess, unlike the prefixed names of the
        // other outputs.
        assertEquals("onSuccess", name)
        val saved = patient(id).gpDetails
        assertEquals(listOf("Dr Ada Example", "Example Road Practice", "30 Example Road", "EC1A 1BB"),
            listOf(saved.gpName, saved.surgeryName, saved.address.firstLine, saved.address.postCode))
    }

    @Test
    @Suppress("DEPRECATION")
    fun editsMedicationsAndAllergies() {
        val id = AppStart.unlocked("alice")
        // single() throws unless alice starts with exactly one medication, and one allergy on the
        // next line.
        val cetirizine = medications(id).single()
        val penicillin = allergies(id).single()

        val savedMeds = callback<SaveMedicationsOutput> {
            // The existing medication is sent by id with true and the new ones with a null id and
            // false; the read at the end shows the entry sent with true is gone and the null-id
            // entries were added.
            api.saveMedications(SaveMedicationsRequest(id, listOf(
                SaveMedicationRequest(cetirizine.id, cetirizine.info, true),
                SaveMedicationRequest(null, "Ibuprofen 200 mg", false),
                SaveMedicationRequest(null, "Salbutamol inhaler", false)
            )), it)
        }
        val savedAllergies = callback<SaveAllergiesOutput> {
            // The penicillin allergy keeps its id but gets new text, and the read at the end shows
            // it updated in place next to the new entry.
            api.saveAllergies(SaveAllergiesRequest(id, listOf(
                SaveAllergyRequest(penicillin.id, "Penicillin (rash)", false),
                SaveAllergyRequest(null, "Peanuts", false)
            )), it)
        }

        // Both saves are checked together, and only after both have run.
        assertEquals("onSaveMedicationsSuccess" to "onSaveAllergiesSuccess", savedMeds.first to savedAllergies.first)
        assertEquals(listOf("Ibuprofen 200 mg", "Salbutamol inhaler"), medications(id).map { it.info })
        assertEquals(listOf("Penicillin (rash)", "Peanuts"), allergies(id).map { it.info })
    }

    @Test
    fun aWrongPasswordALastAttemptAndALockedAccountAreMappedAndTheUnlockStaysInvalid() {
        AppStart.againstStubBackend()
        // Signs in fresh as the given user, casting to LoginSuccess so that a failed sign-in fails
        // the test, then tries the clinical login with the given password.
        fun logIn(user: String, password: String) = (AppStart.signIn(user) as LoginWithJwtStatus.LoginSuccess).patientId.let { id ->
            callback<LogInClinicalRecordsOutput> { api.logInClinicalRecords(LogInClinicalRecordsRequest(id, password), it) }
        }

        val wrong = logIn("bob", "not-the-password")
        // the data file's vera is one attempt from a lock, its uma locked
        val answers = listOf(logIn("vera", "not-the-password"), logIn("uma", "uma-password-1")).map { it.first }
        val (check, _) = callback<CheckClinicalTokenExpirationStateOutput> {
            api.checkClinicalTokenExpirationState(CheckClinicalTokenExpirationStateRequest(), it)
        }

        // The whole pair is compared, so the message passed as the callback argument is checked as
        // well.
        assertEquals("onInvalidCredentials" to listOf("Invalid email or password"), wrong)
        assertEquals(listOf("onLastAttemptReached", "onAccountLocked"), answers)
        // The last clinical login attempted was the locked account's, and it failed, so no valid
        // clinical token is left.
        assertEquals("onClinicalTokenExpired", check)
    }

    @Test
    fun theServerAnswersTheClinicalRecordsOnlyToALiveUnlock() {
        val id = AppStart.signedIn("alice")
        // Only the output method's name is returned, which is all this test compares.
        fun read() = callback<GetPatientWithClinicalRecordsOutput> {
            api.getPatientWithClinicalRecords(GetPatientWithClinicalRecordsRequest(id), it)
        }.first

        val locked = read()
        callback<LogInClinicalRecordsOutput> { api.logInClinicalRecords(LogInClinicalRecordsRequest(id, "alice-password-1"), it) }
        val unlocked = read()
        StubBackend.expireAccessTokens() // the clinical token too
        val expired = read()

        // Reading while signed in but not yet unlocked answers the same way as reading after the
        // tokens expire.
        assertEquals(listOf("onClinicalTokenExpired", "onPatientWithClinicalRecordsReceived", "onClinicalTokenExpired"),
            listOf(locked, unlocked, expired))
    }

    @Test
    fun readsAChildsClinicalRecordWithTheParentsUnlock() {
        // The returned id is not needed; the child is read by its own patient id with the parent's
        // unlock.
        AppStart.unlocked("bob")

        // Cleo, bob's child in the data file, has no email of her own
        val child = patient("1003")

        // The child's record carries the parent's email.
        assertEquals("Cleo" to "bob@example.com", child.firstName to child.email)
    }

    @Test
    fun aBlankPhoneCountryCodeIsRejectedBeforeAnyRequestAndServerErrorsAreMapped() {
        val id = AppStart.withoutPharmacies(AppStart.signedIn("bob"))
        // The log size is noted so that the next assertion can show the blank code caused no
        // request.
        val before = StubBackend.requestLog().size

        val (blank, _) = callback<SavePatientWithClinicalRecordsOutput> {
            // A country code of a single space counts as blank, not only an empty string.
            api.savePatientWithClinicalRecords(SavePatientWithClinicalRecordsRequest(id, countryCode = " "), it)
        }
        assertEquals("onEmptyPhoneCountryCodeError", blank)
        // An unchanged log size shows the SDK rejected the request before sending anything.
        assertEquals(before, StubBackend.requestLog().size)
        val (taken, _) = callback<SavePatientWithClinicalRecordsOutput> {
            // The email is one another patient in the data file already uses, so the server
            // refuses it.
            api.savePatientWithClinicalRecords(SavePatientWithClinicalRecordsRequest(id, email = "alice@example.com"), it)
        }
        assertEquals("onEmailAlreadyExists", taken)

        // a pharmacy already nominated is refused by the server
        val rx = ClinicalRecordsSdk.rxApiInstance
        // List(2) runs the same save twice, one after the other, each blocking until a non-Loading
        // status arrives.
        val twice = List(2) {
            Observable.just(SavePharmacyRequest(id, "pharmacy-test-street")).compose(rx.savePharmacy())
                .filter { it !is SavePharmacyStatus.Loading }.blockingFirst()
        }
        assertTrue(twice[0] is SavePharmacyStatus.Ready)
        // The status itself is the failure message, so an unexpected Ready or other status shows
        // what came back.
        assertTrue(twice[1].toString(), twice[1] is SavePharmacyStatus.Error)
    }

    /**
     * Reads the patient through the callback API and fails the test unless the received-patient
     * callback fires.
     */
    private fun patient(id: String): PatientWithClinicalRecords {
        val (name, args) = callback<GetPatientWithClinicalRecordsOutput> {
            api.getPatientWithClinicalRecords(GetPatientWithClinicalRecordsRequest(id), it)
        }
        // The arguments are the failure message, so an error callback shows what the SDK reported.
        assertEquals(args.toString(), "onPatientWithClinicalRecordsReceived", name)
        return args[0] as PatientWithClinicalRecords
    }

    /**
     * The read APIs are deprecated; the list is the first callback argument, cast because its
     * element type is erased.
     */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    private fun medications(id: String): List<Medication> =
        callback<GetMedicationsOutput> { api.getMedications(GetMedicationsRequest(id), it) }.second[0] as List<Medication>

    /**
     * Works like medications above, for the patient's allergies.
     */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    private fun allergies(id: String): List<Allergy> =
        callback<GetAllergiesOutput> { api.getAllergies(GetAllergiesRequest(id), it) }.second[0] as List<Allergy>
}
