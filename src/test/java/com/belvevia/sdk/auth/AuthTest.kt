/*
 * Exercises the SDK's authentication calls under Robolectric against the stub backend, through
 * both the callback API and the Rx API. Each test first starts the app itself through AppStart:
 * against the backend, signed in, or unlocked. Callback results are compared as an output-method
 * name paired with its argument list. The StubBackendRequests rule exposes the backend's request
 * log as "METHOD path status" strings, and tests check it to prove which HTTP calls were made and
 * in what order. Two helpers sign up partner accounts and build unsigned JWTs with chosen claims,
 * so tests can create users with known identities.
 */
package com.belvevia.sdk.auth

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import com.belvevia.cyrus.AppStart
import com.belvevia.cyrus.StubBackendRequests
import com.belvevia.sdk.auth.account.domain.response.TokenType
import com.belvevia.sdk.auth.experimental.status.RegisterWithJwtStatus
import com.belvevia.sdk.auth.experimental.v2.domain.AuthenticatedPatient
import com.belvevia.sdk.auth.experimental.v2.domain.Session
import com.belvevia.sdk.auth.fingerprint.domain.output.AuthenticateFingerprintOutput
import com.belvevia.sdk.auth.fingerprint.domain.output.LoadFingerprintAuthConfigurationOutput
import com.belvevia.sdk.auth.fingerprint.domain.output.RegisterDeviceForAuthenticationOutput
import com.belvevia.sdk.auth.fingerprint.domain.output.UnregisterDeviceForAuthenticationOutput
import com.belvevia.sdk.auth.fingerprint.domain.response.FingerprintAuthConfiguration
import com.belvevia.sdk.auth.kong.domain.output.RenewKongAuthTokenOutput
import com.belvevia.sdk.auth.login.domain.output.CheckUserLoggedInStatusOutput
import com.belvevia.sdk.auth.login.domain.output.LoginWithJwtOutput
import com.belvevia.sdk.auth.login.domain.request.LoginWithJwtRequest
import com.belvevia.sdk.auth.login.partner.domain.output.LoginAsPartnerOutput
import com.belvevia.sdk.auth.login.partner.domain.request.LoginAsPartnerRequest
import com.belvevia.sdk.auth.logout.domain.output.SdkLogoutOutput
import com.belvevia.sdk.auth.password.domain.output.CreatePasswordOutput
import com.belvevia.sdk.auth.password.domain.output.ResetPasswordOutput
import com.belvevia.sdk.auth.password.domain.request.CreatePasswordRequest
import com.belvevia.sdk.auth.password.domain.request.ResetPasswordRequest
import com.belvevia.sdk.auth.register.domain.request.RegisterWithJwtRequest
import com.belvevia.sdk.core.BabylonSdk
import com.belvevia.sdk.core.callback
import com.belvevia.sdk.core.crypto.FakeAndroidKeyStore
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Gender
import com.belvevia.sdk.core.first
import com.belvevia.sdk.user.UserSdk
import com.belvevia.sdk.user.experimental.status.GetPatientStatus
import com.belvevia.sdk.user.patient.domain.request.GetPatientRequest
import com.belvevia.sdk.user.idverification.domain.response.ApplicantStatusCheck
import com.belvevia.sdk.user.idverification.domain.response.IdentityVerificationStatus
import com.belvevia.stubbackend.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import retrofit2.HttpException
import java.util.Base64

/** The auth jobs through AuthApi/AuthRxApi as ApiSubcomponent hands them out, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AuthTest {

    /**
     * Custom getters run on every access, so each use fetches the API from the component as it is
     * at that moment. An instance is never kept from before AppStart runs.
     */
    private val api get() = BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getAuthApi()
    private val rxApi get() = BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getAuthRxApi()
    /**
     * JUnit only accepts a rule through a public field or getter, hence the annotation on the
     * getter; requests below reads this rule's made list.
     */
    @get:Rule
    val backend = StubBackendRequests()
    private val requests get() = backend.made

    @Test
    fun logInWithJwtThroughTheCallbackApi() {
        AppStart.againstStubBackend()

        // The expected pair says that signing in with the token "bob" gives onLoginSuccess with
        // the patient id 1002 as its only argument.
        val result = callback<LoginWithJwtOutput> { api.loginWithJwt(LoginWithJwtRequest("bob"), it) }

        assertEquals("onLoginSuccess" to listOf("1002"), result)
    }

    @Test
    fun registerWithJwtCreatesTheAccountFromTheProfile() {
        AppStart.againstStubBackend()
        val request = RegisterWithJwtRequest(jwtToken = "dora", firstName = "Dora", lastName = "Newcombe",
            regionCode = "GBR", phoneNumber = "7700900789", phoneCountryCode = "+44")

        // The request goes into the Rx registration transformer, and its first status is taken.
        // The cast below fails the test with a ClassCastException for any status other than
        // RegistrationSuccess.
        val status = rxApi.registerWithJwt().first(request)

        val patientId = (status as RegisterWithJwtStatus.RegistrationSuccess).patientId
        // the session the registration stored reads the new patient back
        val patient = (UserSdk.rxApiInstance.getPatient().first(GetPatientRequest(patientId)) as GetPatientStatus.Ready).patient
        // Reading the patient back through the user SDK shows that the registration left a usable
        // session, not only a new account.
        assertEquals(listOf("Dora", "Newcombe", "7700900789"), listOf(patient.firstName, patient.lastName, patient.phoneNumber))
        // registering the same token again is refused as invalid credentials
        assertEquals(RegisterWithJwtStatus.InvalidCredentials, rxApi.registerWithJwt().first(request))
    }

    @Test
    fun partnerLogInSignsInAKnownUserWithItsIdentityCheckStatus() {
        AppStart.againstStubBackend()
        // an account of the partner's token that has never run an identity check
        val token = jwt("finn", "finn@example.com")
        // signUp registers through the Rx API before any partner login, so the partner login below
        // finds an existing user.
        val patientId = signUp(token, "Finn", "Partner")

        val result = callback<LoginAsPartnerOutput> {
            api.loginAsPartner(LoginAsPartnerRequest(jwtToken = token, membershipChangeConfirmationConsent = false), it)
        }

        // The success arguments are the patient id, a false flag and an identity-check status of
        // (false, NEW). This agrees with the 204 that the identity-check endpoint answers in the
        // log checked next.
        assertEquals("onLoginSuccess" to listOf(patientId, false, ApplicantStatusCheck(false, IdentityVerificationStatus.NEW)), result)
        // containsAll ignores order and any other requests. The whole log is passed as the failure
        // message, so a mismatch prints every request that was made.
        assertTrue(requests.toString(), requests.containsAll(listOf("POST /api/v2/samsung/sessions 200",
            "GET /api/v2/feature_switches?consumer_network_id=1&patient_id=$patientId 200", "GET /api/v1/identity_check 204")))
    }

    @Test
    fun partnerLogInOfANewUserNeedsNamesAnAdultAndConsent() {
        AppStart.againstStubBackend()
        // This local helper keeps each case to one line, with the request as the only thing that
        // varies.
        fun partnerLogIn(request: LoginAsPartnerRequest) = callback<LoginAsPartnerOutput> { api.loginAsPartner(request, it) }
        // The full request describes an adult with names and a phone number but no consent.
        // dateOfBirth is epoch milliseconds.
        val newUser = LoginAsPartnerRequest(jwtToken = "erin", firstName = "Erin", lastName = "Partner", regionCode = "GBR",
            gender = Gender.FEMALE, dateOfBirth = 315532800000L, phoneNumber = "7700900321", phoneCountryCode = "+44",
            membershipChangeConfirmationConsent = false)

        // Each case changes one field of the full request. Without names the user is reported as
        // not existing, a birth date five years back is refused as a minor, and only the full
        // request with consent succeeds.
        assertEquals("onUserDoesNotExist" to emptyList<Any>(),
            partnerLogIn(newUser.copy(firstName = null, lastName = null)))
        // 5 * 365 * DAY is 1825 * 86,400,000 = 157,680,000,000 ms. Because DAY is a Long, the
        // product is computed in Long and cannot overflow Int.
        assertEquals("onRegisterMinorError" to emptyList<Any>(),
            partnerLogIn(newUser.copy(dateOfBirth = System.currentTimeMillis() - 5 * 365 * DAY)))
        // The consent prompt carries a message and the list of networks the user would join, here
        // a single one.
        assertEquals("onMembershipChangeConfirmationRequired" to
            listOf("Consent to join the partner's network is required", listOf("Partner Care")), partnerLogIn(newUser))
        assertEquals("onLoginSuccess", partnerLogIn(newUser.copy(membershipChangeConfirmationConsent = true)).first)
    }

    @Test
    fun checkWhetherSomeoneIsLoggedIn() {
        AppStart.againstStubBackend()
        // Only the callback name is compared, because the not-logged-in case is checked before any
        // sign-in happens.
        assertEquals("onUserNotLoggedIn", callback<CheckUserLoggedInStatusOutput> { api.checkUserLoggedInStatus(it) }.first)

        AppStart.signIn("alice")

        // The same call now reports a signed-in user, so the status follows the stored account
        // rather than being fixed at start.
        assertEquals("onUserLoggedIn", callback<CheckUserLoggedInStatusOutput> { api.checkUserLoggedInStatus(it) }.first)
    }

    @Test
    fun logOutEndsTheServerSessionAndForgetsTheAccount() {
        // signedIn starts the app and signs in, returning the patient id that the logout success
        // is expected to echo.
        val patientId = AppStart.signedIn("alice")

        val result = callback<SdkLogoutOutput> { api.logout(it) }

        assertEquals("onLogoutSuccess" to listOf(patientId), result)
        // Checks that the server-side logout endpoint was called, not just that the local account
        // was dropped.
        assertTrue(requests.toString(), requests.contains("POST /ai-auth/v2/logout 200"))
        assertEquals("onUserNotLoggedIn", callback<CheckUserLoggedInStatusOutput> { api.checkUserLoggedInStatus(it) }.first)
    }

    @Test
    fun createPasswordAfterAPasswordlessSignUpThenSignsInWithIt() {
        AppStart.againstStubBackend()
        val patientId = signUp(jwt("gale", "gale@example.com"), "Gale", "Nopass")
        // This local helper fixes the patient, so the calls differ only by password.
        fun create(password: String) = callback<CreatePasswordOutput> { api.createPassword(CreatePasswordRequest(patientId, password), it) }

        assertEquals("onPasswordCreationSuccess" to emptyList<Any>(), create("Gale-Password-1"))
        // Creating a password patches the patient and then opens a session with that password.
        // Filtering on PATCH or sessions keeps just those two requests, in order.
        assertEquals(listOf("PATCH /api/v1/patients/$patientId 200", "POST /api/v1/sessions 200"),
            requests.filter { "PATCH" in it || "sessions" in it })
    }

    @Test
    fun createPasswordChecksThePolicyAndAcceptsTheCurrentPassword() {
        AppStart.againstStubBackend()
        val patientId = signUp(jwt("hal", "hal@example.com"), "Hal", "Nopass")
        fun create(password: String) = callback<CreatePasswordOutput> { api.createPassword(CreatePasswordRequest(patientId, password), it) }

        // too short, no digit, no capital: refused on the device
        for (password in listOf("Ab1", "Abcdefghij", "abcdefgh1")) {
            // The password is the assertion message, so a failure names the candidate that was
            // wrongly accepted.
            assertEquals(password, "onInvalidPasswordError", create(password).first)
        }
        // Not one PATCH in the whole log means none of the three rejected candidates reached the
        // patient endpoint.
        assertTrue(requests.toString(), requests.none { it.startsWith("PATCH") })
        assertEquals("onPasswordCreationSuccess", create("Hal-Password-1").first)
        // the server refuses the password the account has already (422); the SDK signs in with it anyway
        assertEquals("onPasswordCreationSuccess", create("Hal-Password-1").first)
        // takeLast(2) keeps only the second attempt's pair: the PATCH answered 422, yet the
        // session request still followed and succeeded.
        assertEquals(listOf("PATCH /api/v1/patients/$patientId 422", "POST /api/v1/sessions 200"),
            requests.filter { "PATCH" in it || "sessions" in it }.takeLast(2))
    }

    @Test
    fun resetPasswordSendsTheEmailOnlyForAValidAddress() {
        AppStart.againstStubBackend()

        // The first value has nothing after the at sign, so it fails the format check. Only the
        // second value reaches the passwords endpoint, which the single-entry list below confirms.
        assertEquals("onEmailInvalidError", callback<ResetPasswordOutput> { api.resetPassword(ResetPasswordRequest("alice@"), it) }.first)
        assertEquals("onSuccess", callback<ResetPasswordOutput> { api.resetPassword(ResetPasswordRequest("alice@example.com"), it) }.first)
        assertEquals(listOf("POST /api/v1/passwords 200"), requests.filter { "passwords" in it })
    }

    @Test
    fun fingerprintSupportEnrolmentAuthenticationAndRemoval() {
        val patientId = AppStart.unlocked("alice") // a device is registered with the clinical records unlocked
        FakeAndroidKeyStore.allowEcKeys()
        // Robolectric's shadow of the fingerprint service reports hardware and one enrolled
        // fingerprint. This makes the first configuration flag true from the start.
        val fingerprints = Shadow.extract<ShadowFingerprintManager>(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager::class.java))
        fingerprints.setIsHardwareDetected(true)
        fingerprints.setDefaultFingerprints(1)
        fun configuration() = callback<LoadFingerprintAuthConfigurationOutput> { api.loadFingerprintAuthConfiguration(it) }

        // The two configuration flags go from (true, false) to (true, true) after registration,
        // and back to (true, false) after unregistration. The first tracks the shadowed hardware,
        // the second the device registration.
        assertEquals("onFingerprintAuthConfigurationLoaded" to listOf(FingerprintAuthConfiguration(true, false)), configuration())
        assertEquals("onRegistrationSucceeded", callback<RegisterDeviceForAuthenticationOutput> { api.registerDeviceForAuthentication(it) }.first)
        assertEquals("onFingerprintAuthConfigurationLoaded" to listOf(FingerprintAuthConfiguration(true, true)), configuration())
        // authenticationSucceeds is triggered right after authenticateFingerprint returns, inside
        // the callback block. The shadow therefore reports a scan only once authentication has
        // started.
        val authentication = callback<AuthenticateFingerprintOutput> { api.authenticateFingerprint(it).also { fingerprints.authenticationSucceeds() } }
        assertEquals("onAuthenticationSucceeded", authentication.first)
        assertEquals("onUnregistrationSucceeded", callback<UnregisterDeviceForAuthenticationOutput> { api.unregisterDeviceForAuthentication(it) }.first)
        assertEquals("onFingerprintAuthConfigurationLoaded" to listOf(FingerprintAuthConfiguration(true, false)), configuration())
        // Registration and unregistration account for exactly two authenticated-device requests.
        // Both must be 200 and both must sit under the signed-in patient's path.
        val devices = requests.filter { "authenticated_devices" in it }
        assertEquals(2, devices.size)
        assertTrue(devices.toString(), devices.all { it.endsWith(" 200") && "/patients/$patientId/" in it })
    }

    @Test
    fun renewTheAccessTokenExplicitlyAndOnA401() {
        val patientId = AppStart.signedIn("alice")

        // This is the explicit renewal, the first of the two refresh requests checked at the end.
        assertEquals("onRenewKongAuthTokenSuccess", callback<RenewKongAuthTokenOutput> { api.renewKongAuthToken(it) }.first)
        // Makes the backend reject the current access tokens, so the next patient read gets a 401
        // and has to renew before it can succeed.
        StubBackend.expireAccessTokens()
        val status = UserSdk.rxApiInstance.getPatient().first(GetPatientRequest(patientId))

        // A Ready status rather than an error shows that the 401 was renewed and retried without
        // the caller seeing it.
        assertTrue(status.toString(), status is GetPatientStatus.Ready)
        // a JWT sign-in is a partner session: both renewals go to ai-auth/v2/refresh
        assertEquals(listOf("POST /ai-auth/v2/refresh 200", "GET /api/v1/patients/$patientId 401", "POST /ai-auth/v2/refresh 200",
            "GET /api/v1/patients/$patientId 200"), requests.filter { "refresh" in it || "patients" in it }.takeLast(4))
    }

    @Test
    fun aV2SessionReadsItsPatientAndKeepsItsRefreshTokenOnlyOnceAPinIsSet() {
        AppStart.signedIn("alice")
        // The signed-in account's real refresh token is reused below, so the OAuth refresh is sent
        // a token the backend knows.
        val refreshToken = BabylonSdk.coreSdkComponent.userAccountsGateway().getLoggedInUser().blockingGet()
            .getToken(TokenType.REFRESH)
        val sessions = BabylonSdk.coreSdkComponent.sessionGatewayV2()
        // The SDK's preference file is read directly, to see what the v2 session gateway writes to
        // disk.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("babylon_sdk", Context.MODE_PRIVATE)

        // an access token the server does not know: the 401 renews it at the OAuth token endpoint
        sessions.storeSession(Session("expired-access-token", refreshToken))
        // getPatientForCurrentSession is a suspend function, so runBlocking runs it on the test
        // thread.
        val patient = runBlocking { sessions.getPatientForCurrentSession() }

        assertEquals(AuthenticatedPatient("1001", false), patient)
        assertTrue(requests.toString(), requests.containsAll(listOf("GET /api/v1/current_user 401", "POST /oauth/token 200",
            "GET /api/v1/current_user 200")))
        // With no PIN set yet, nothing is stored under key_session, even though the session has
        // just been renewed.
        assertEquals(null, prefs.getString("key_session", null))
        sessions.setSessionPin("2468")
        // After setSessionPin, key_session holds the refresh token and key_pin holds the PIN.
        assertEquals(listOf(refreshToken, "2468"), listOf(prefs.getString("key_session", null), prefs.getString("key_pin", null)))
    }

    @Test
    fun aV2SessionWhoseRefreshFailsGivesTheCallerThe401() {
        AppStart.signedIn("alice")
        val sessions = BabylonSdk.coreSdkComponent.sessionGatewayV2()
        // Here the refresh token is unknown to the backend, so the OAuth renewal answers 400.
        sessions.storeSession(Session("expired-access-token", "unknown-refresh-token"))

        // runCatching around runBlocking captures the exception thrown by the suspend call instead
        // of failing the test.
        val failure = runCatching { runBlocking { sessions.getPatientForCurrentSession() } }.exceptionOrNull()

        // The caller receives the original 401 from current_user, not the 400 from the token
        // endpoint. No further retry follows, since those two are the last requests logged.
        assertEquals(401, (failure as HttpException).code())
        assertEquals(listOf("GET /api/v1/current_user 401", "POST /oauth/token 400"), requests.takeLast(2))
    }

    @Test
    fun logOutEndsTheV2SessionSoTheNextAccountSendsItsOwnTokens() {
        AppStart.signedIn("alice")
        val sessions = BabylonSdk.coreSdkComponent.sessionGatewayV2()
        // A v2 session is stored for the first account before logout, so the check below shows
        // whether logout cleared it.
        sessions.storeSession(Session("alice-access-token", "alice-refresh-token"))
        callback<SdkLogoutOutput> { api.logout(it) }

        AppStart.signIn("bob")

        // Reading patient 1002 rather than the first account's 1001 shows that the stored v2
        // session did not outlive the logout.
        assertEquals(AuthenticatedPatient("1002", false), runBlocking { sessions.getPatientForCurrentSession() })
    }

    /** Signs up an account for a partner's [token]; returns its patient id. */
    private fun signUp(token: String, firstName: String, lastName: String) = (rxApi.registerWithJwt()
        .first(RegisterWithJwtRequest(token, firstName = firstName, lastName = lastName)) as RegisterWithJwtStatus.RegistrationSuccess).patientId

    /** A JWT as a partner issues it (the stub reads its claims, it checks no signature). */
    private fun jwt(subject: String, email: String) = "e30." + Base64.getUrlEncoder().withoutPadding()
        .encodeToString("""{"sub":"$subject","email":"$email"}""".toByteArray()) + ".c2ln"

    private companion object {
        /**
         * One day in milliseconds, 86,400,000, declared Long so that multiples such as 5 * 365 *
         * DAY stay in Long.
         */
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
