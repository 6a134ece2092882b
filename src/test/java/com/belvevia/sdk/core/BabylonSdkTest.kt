/*
 * Starts the whole SDK against the stub backend and checks its wiring across areas. It checks that
 * every area's entry objects hand out distinct API implementations, that startup fetches the
 * config before it reaches both service hosts, and that server-side failures surface on the SDK's
 * global streams. backend.made lists the requests the stub served during the test, written as
 * method, path and status. getPatient drives the user Rx job to its first status after Loading.
 * listen attaches a collecting listener to a global stream; it must be called before the action
 * that should feed it.
 */
package com.belvevia.sdk.core

import com.belvevia.cyrus.AppStart
import com.belvevia.cyrus.StubBackendRequests
import com.belvevia.sdk.appointment.AppointmentSdk
import com.belvevia.sdk.auth.experimental.status.LoginWithJwtStatus
import com.belvevia.sdk.auth.logout.gateway.impl.RemoteLogoutService
import com.belvevia.sdk.chat.ChatSdk
import com.belvevia.sdk.clinicalrecords.ClinicalRecordsSdk
import com.belvevia.sdk.common.CommonSdk
import com.belvevia.sdk.core.api.StreamListener
import com.belvevia.sdk.core.exception.AuthenticationException
import com.belvevia.sdk.core.usecase.errors.GlobalError
import com.belvevia.sdk.digitaltwin.DigitalTwinSdk
import com.belvevia.sdk.healthcheck.HealthCheckSdk
import com.belvevia.sdk.healthmanagement.HealthManagementSdk
import com.belvevia.sdk.healthrecords.HealthRecordsSdk
import com.belvevia.sdk.maps.MapsSdk
import com.belvevia.sdk.nhsgp.NhsGpSdk
import com.belvevia.sdk.notices.NoticesSdk
import com.belvevia.sdk.notification.NotificationSdk
import com.belvevia.sdk.patientmetrics.PatientMetricsSdk
import com.belvevia.sdk.payment.PaymentSdk
import com.belvevia.sdk.user.UserSdk
import com.belvevia.sdk.user.experimental.status.GetPatientStatus
import com.belvevia.sdk.user.patient.domain.request.GetPatientRequest
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The SDK as MainApplication starts it, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BabylonSdkTest {

    @get:Rule
    val backend = StubBackendRequests()

    @Test
    fun everyAreaEntryObjectReturnsItsApi() {
        // No one signs in here; the entry objects must hand out their APIs without a session.
        AppStart.againstStubBackend()
        val apis = listOf(
            AppointmentSdk.apiInstance, AppointmentSdk.rxApiInstance, AppointmentSdk.v2ApiInstance,
            ChatSdk.apiInstance, ChatSdk.flowApiInstance, ChatSdk.rxApiInstance,
            ClinicalRecordsSdk.apiInstance, ClinicalRecordsSdk.rxApiInstance,
            CommonSdk.apiInstance, CommonSdk.rxApiInstance, CommonSdk.v2ApiInstance,
            DigitalTwinSdk.apiInstance,
            HealthCheckSdk.apiInstance, HealthCheckSdk.rxApiInstance, HealthCheckSdk.v2ApiInstance,
            HealthManagementSdk.apiInstance, HealthManagementSdk.rxApiInstance, HealthManagementSdk.v2ApiInstance,
            HealthRecordsSdk.apiInstance, HealthRecordsSdk.rxApiInstance,
            MapsSdk.apiInstance, MapsSdk.rxApiInstance, MapsSdk.mapsV2Api,
            NhsGpSdk.apiInstance, NhsGpSdk.rxApiInstance, NhsGpSdk.v2ApiInstance,
            NoticesSdk.getApiInstance(), NoticesSdk.getRxApiInstance(),
            NotificationSdk.apiInstance, NotificationSdk.rxApiInstance,
            PatientMetricsSdk.apiInstance, PatientMetricsSdk.rxApiInstance, PatientMetricsSdk.v2ApiInstance,
            PaymentSdk.apiInstance, PaymentSdk.v2ApiInstance,
            UserSdk.apiInstance, UserSdk.rxApiInstance, UserSdk.apiV2Instance
        )
        // each is its own implementation
        assertEquals(apis.size, apis.map { it.javaClass }.toSet().size)
    }

    @Test
    fun theSdkFetchesItsConfigFromTheStubAndReachesBothServiceHosts() {
        AppStart.againstStubBackend()

        // The cast fails the test if sign-in gives any status other than success.
        val patientId = (AppStart.signIn("alice") as LoginWithJwtStatus.LoginSuccess).patientId
        val patient = getPatient(patientId)

        assertTrue(patient is GetPatientStatus.Ready)
        val requests = backend.made
        // The config fetch comes first, ahead of the login, so every later request uses hosts from
        // that config.
        assertEquals("GET /v1/sdk/config 200", requests.first())
        assertTrue(requests.toString(), "POST /ai-auth/v2/login/jwt 200" in requests) // Service: AI
        assertTrue(requests.toString(), "GET /api/v1/patients/$patientId 200" in requests) // Service: RUBY
    }

    @Test
    fun aRejectedTokenThatCannotBeRefreshedReachesTheGlobalAuthenticationStream() {
        AppStart.againstStubBackend()
        val patientId = (AppStart.signIn("bob") as LoginWithJwtStatus.LoginSuccess).patientId
        // The server ends every session of the user (a sign-out elsewhere), refresh token included
        @Suppress("DEPRECATION")
        BabylonSdk.coreSdkComponent.retrofit().create(RemoteLogoutService::class.java).logoutAi().blockingAwait()
        // Attached after the server-side sign-out and before the patient fetch, so only errors
        // from that fetch are collected.
        val errors = listen(BabylonSdk.globalAuthenticationErrorStream)

        val status = getPatient(patientId)

        // The cast fails the test unless the status is an Error; the status is the message.
        assertTrue(status.toString(), (status as GetPatientStatus.Error).throwable is AuthenticationException.TokenInvalid)
        // Exactly one global error, wrapping the very exception the job returned.
        assertEquals(listOf(GlobalError.AuthenticationError(status.throwable as AuthenticationException)), errors)
        // a JWT sign-in is a partner session: its refresh goes to ai-auth/v2/refresh
        assertTrue("POST /ai-auth/v2/refresh 401" in backend.made)
    }

    @Test
    fun a426ReachesTheGlobalForcedUpdateStream() {
        // The backend answers 426 to this client's app version
        AppStart.againstStubBackend(OUTDATED_CLIENT_KEY)
        // Attached before sign-in, because the 426 answer arrives during it.
        val errors = listen(BabylonSdk.globalForcedUpdateErrorStream)

        AppStart.signIn("alice")

        // Exactly one forced-update error for the whole sign-in.
        assertEquals(listOf(GlobalError.ForceUpdateError), errors)
    }

    /**
     * Loading is dropped, so the result is whichever comes first of Ready or Error.
     */
    private fun getPatient(patientId: String): GetPatientStatus =
        Observable.just(GetPatientRequest(patientId))
            .compose(UserSdk.rxApiInstance.getPatient())
            .filter { it !is GetPatientStatus.Loading }
            .blockingFirst()

    /**
     * The list returned is filled by the listener as the stream emits, so it can grow after this
     * returns.
     */
    private fun <T> listen(stream: com.belvevia.sdk.core.api.Stream<T>): List<T> {
        val results = mutableListOf<T>()
        stream.listen(object : StreamListener<T> {
            override fun nextResult(result: T) {
                results.add(result)
            }

            // Rethrows, so a stream error fails the test and is not dropped.
            override fun error(throwable: Throwable) = throw throwable

            override fun completed() = Unit
        })
        return results
    }

    private companion object {
        /**
         * Passed to againstStubBackend to pick the client the stub backend treats as outdated.
         */
        const val OUTDATED_CLIENT_KEY = "stub-outdated-client-key"
    }
}
