package com.belvevia.cyrus

import android.app.Application
import com.belvevia.sdk.auth.experimental.status.LoginWithJwtStatus
import com.belvevia.sdk.auth.login.domain.request.LoginWithJwtRequest
import com.belvevia.sdk.clinicalrecords.ClinicalRecordsSdk
import com.belvevia.sdk.clinicalrecords.patient.domain.output.LogInClinicalRecordsOutput
import com.belvevia.sdk.clinicalrecords.patient.domain.request.LogInClinicalRecordsRequest
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.output.DeletePharmacyOutput
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.output.GetPharmaciesOutput
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.request.DeletePharmacyRequest
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.request.GetPharmaciesRequest
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.response.Pharmacy
import com.belvevia.sdk.core.BabylonSdk
import com.belvevia.sdk.core.callback
import com.belvevia.sdk.core.crypto.FakeAndroidKeyStore
import com.belvevia.stubbackend.StubBackend
import io.reactivex.Observable
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app the way a phone does, against the stub backend: the backend comes up first (the
 * SDK's clients trust its certificate only if they are built after it), then the app's preferences
 * get the client key the backend knows, then Robolectric creates [MainApplication] from the
 * manifest, whose onCreate runs BabylonSdk.init. The test class must use
 * `@LazyApplication(LazyLoad.ON)`, so that no application exists before this runs.
 */
object AppStart {

    /** [apiKey] is the key the app's preferences hold; by default the one the backend knows. */
    fun againstStubBackend(apiKey: String? = null): Application {
        FakeAndroidKeyStore.install()
        StubBackend.start()
        // The application's data dir, which Robolectric makes before it creates the application
        val dataDir = RuntimeEnvironment.getTempDirectory()
            .createIfNotExists(MainApplication::class.java.packageName + "-dataDir").toFile()
        val prefs = dataDir.resolve("shared_prefs").apply { mkdirs() }
            .resolve(MainApplication.PREFS_FILE_NAME + ".xml")
        prefs.writeText(
            "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n" +
                "    <string name=\"${MainApplication.PREFS_API_KEY}\">${apiKey ?: StubBackend.clientKey()}</string>\n</map>\n"
        )
        return RuntimeEnvironment.getApplication()
    }

    /** Signs in with a JWT (a stub account's name, e.g. "alice"), as a partner app does. */
    fun signIn(jwt: String): LoginWithJwtStatus =
        Observable.just(LoginWithJwtRequest(jwt))
            .compose(BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getAuthRxApi().loginWithJwt())
            .filter { it != LoginWithJwtStatus.Loading }
            .blockingFirst()

    /** Starts the app against the stub backend and signs [user] in; returns the patient id. */
    fun signedIn(user: String = "alice"): String {
        againstStubBackend()
        return (signIn(user) as LoginWithJwtStatus.LoginSuccess).patientId
    }

    /** [signedIn], then unlocks [user]'s clinical records with its password in the data file ("<user>-password-1"). */
    fun unlocked(user: String = "alice"): String = signedIn(user).also { id ->
        val (name, _) = callback<LogInClinicalRecordsOutput> {
            ClinicalRecordsSdk.apiInstance.logInClinicalRecords(LogInClinicalRecordsRequest(id, "$user-password-1"), it)
        }
        check(name == "onLoginSuccess") { "clinical unlock of $user: $name" }
    }

    /** Drops the pharmacies nominated for [id] by earlier test classes (the stub backend lives as long as the JVM). */
    fun withoutPharmacies(id: String): String = id.also {
        val api = ClinicalRecordsSdk.apiInstance
        @Suppress("UNCHECKED_CAST")
        val listed = callback<GetPharmaciesOutput> { api.getPharmacies(GetPharmaciesRequest(id), it) }.second[0] as List<Pharmacy>
        listed.forEach { p -> callback<DeletePharmacyOutput> { api.deletePharmacy(DeletePharmacyRequest(id, p.id!!), it) } }
    }
}

/** A rule that starts the stub backend before each test and keeps [made], the requests that test made. */
class StubBackendRequests : ExternalResource() {
    private var before = 0

    /** The requests this test made (the stub backend lives as long as the JVM). */
    val made get() = StubBackend.requestLog().drop(before)

    override fun before() {
        FakeAndroidKeyStore.install()
        StubBackend.start()
        before = StubBackend.requestLog().size
    }
}
