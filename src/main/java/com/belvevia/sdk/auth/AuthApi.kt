package com.belvevia.sdk.auth

import androidx.annotation.CheckResult
import com.belvevia.sdk.auth.fingerprint.domain.output.AuthenticateFingerprintOutput
import com.belvevia.sdk.auth.fingerprint.domain.output.LoadFingerprintAuthConfigurationOutput
import com.belvevia.sdk.auth.fingerprint.domain.output.RegisterDeviceForAuthenticationOutput
import com.belvevia.sdk.auth.fingerprint.domain.output.UnregisterDeviceForAuthenticationOutput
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
import com.belvevia.sdk.auth.register.domain.output.RegisterWithJwtOutput
import com.belvevia.sdk.auth.register.domain.request.RegisterWithJwtRequest
import io.reactivex.disposables.Disposable

/**
 * Auth SDK API. Every call reports to its output and returns a [Disposable] that cancels it.
 */
interface AuthApi {

    /**
     * Scans a fingerprint, unlocking the device key for signing once it is accepted.
     */
    @CheckResult
    fun authenticateFingerprint(output: AuthenticateFingerprintOutput): Disposable

    /**
     * Tells whether an account is stored on the device.
     */
    @CheckResult
    fun checkUserLoggedInStatus(output: CheckUserLoggedInStatusOutput): Disposable

    /**
     * Sets the password of a patient who signed up without one, then logs in with it.
     */
    @CheckResult
    fun createPassword(request: CreatePasswordRequest, output: CreatePasswordOutput): Disposable

    /**
     * Tells whether the device supports fingerprint log-in and whether it is enabled.
     */
    @CheckResult
    fun loadFingerprintAuthConfiguration(output: LoadFingerprintAuthConfigurationOutput): Disposable

    /**
     * Logs in, or binds and logs in, a partner user with the partner's JWT.
     */
    @CheckResult
    fun loginAsPartner(request: LoginAsPartnerRequest, output: LoginAsPartnerOutput): Disposable

    /**
     * Logs in with a JWT and stores the session.
     */
    @CheckResult
    fun loginWithJwt(request: LoginWithJwtRequest, output: LoginWithJwtOutput): Disposable

    /**
     * Ends the session on the server and clears the session data, caches and settings.
     */
    @CheckResult
    fun logout(output: SdkLogoutOutput): Disposable

    /**
     * Registers the device's public key for fingerprint log-in.
     */
    @CheckResult
    fun registerDeviceForAuthentication(output: RegisterDeviceForAuthenticationOutput): Disposable

    /**
     * Registers with a JWT and stores the session.
     */
    @CheckResult
    fun registerWithJwt(request: RegisterWithJwtRequest, output: RegisterWithJwtOutput): Disposable

    /**
     * Exchanges the stored refresh token for a new access token.
     */
    @CheckResult
    fun renewKongAuthToken(output: RenewKongAuthTokenOutput): Disposable

    /**
     * Sends a password-reset email.
     */
    @CheckResult
    fun resetPassword(request: ResetPasswordRequest, output: ResetPasswordOutput): Disposable

    /**
     * Removes the device's fingerprint log-in registration.
     */
    @CheckResult
    fun unregisterDeviceForAuthentication(
        output: UnregisterDeviceForAuthenticationOutput
    ): Disposable
}
