/*
 * Implements AuthApi by sending each call either to an injected interactor, looked up by its class
 * in one of two provider maps, or, for JWT login and registration, through a reactive pipeline
 * built from AuthRxApi. In both cases the caller supplies an output object that receives the
 * result callbacks and gets back a Disposable it can use to cancel the work. Interactor-backed
 * calls take their request and output and return whatever Disposable the interactor's execute
 * produces. The JWT calls map AuthRxApi status objects onto output callbacks. Failures from both
 * status errors and stream errors reach the output through OutputErrorDispatcher.
 */
package com.belvevia.sdk.auth

import com.belvevia.sdk.auth.experimental.AuthRxApi
import com.belvevia.sdk.auth.experimental.status.LoginWithJwtStatus
import com.belvevia.sdk.auth.experimental.status.RegisterWithJwtStatus
import com.belvevia.sdk.auth.fingerprint.domain.output.AuthenticateFingerprintOutput
import com.belvevia.sdk.auth.fingerprint.domain.output.LoadFingerprintAuthConfigurationOutput
import com.belvevia.sdk.auth.fingerprint.domain.output.RegisterDeviceForAuthenticationOutput
import com.belvevia.sdk.auth.fingerprint.domain.output.UnregisterDeviceForAuthenticationOutput
import com.belvevia.sdk.auth.fingerprint.interactor.FingerprintAuthenticateInteractor
import com.belvevia.sdk.auth.fingerprint.interactor.LoadFingerprintAuthConfigurationInteractor
import com.belvevia.sdk.auth.fingerprint.interactor.RegisterDeviceForAuthenticationInteractor
import com.belvevia.sdk.auth.fingerprint.interactor.UnregisterDeviceForAuthenticationInteractor
import com.belvevia.sdk.auth.kong.domain.output.RenewKongAuthTokenOutput
import com.belvevia.sdk.auth.kong.interactor.RenewKongAuthTokenInteractor
import com.belvevia.sdk.auth.login.interactor.CheckUserLoggedInStatusInteractor
import com.belvevia.sdk.auth.login.domain.output.CheckUserLoggedInStatusOutput
import com.belvevia.sdk.auth.login.domain.output.LoginWithJwtOutput
import com.belvevia.sdk.auth.login.domain.request.LoginWithJwtRequest
import com.belvevia.sdk.auth.login.partner.domain.output.LoginAsPartnerOutput
import com.belvevia.sdk.auth.login.partner.domain.request.LoginAsPartnerRequest
import com.belvevia.sdk.auth.login.partner.interactor.LoginAsPartnerInteractor
import com.belvevia.sdk.auth.logout.domain.output.SdkLogoutOutput
import com.belvevia.sdk.auth.logout.interactor.LogoutInteractor
import com.belvevia.sdk.auth.password.domain.output.CreatePasswordOutput
import com.belvevia.sdk.auth.password.domain.output.ResetPasswordOutput
import com.belvevia.sdk.auth.password.domain.request.CreatePasswordRequest
import com.belvevia.sdk.auth.password.domain.request.ResetPasswordRequest
import com.belvevia.sdk.auth.password.interactor.CreatePasswordInteractor
import com.belvevia.sdk.auth.password.interactor.ResetPasswordInteractor
import com.belvevia.sdk.auth.register.domain.output.RegisterWithJwtOutput
import com.belvevia.sdk.auth.register.domain.request.RegisterWithJwtRequest
import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.NoArgInteractor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Provider

/**
 * The suppression covers the casts in the two execute helpers, where wildcard-typed map values are
 * treated as Interactor<Request, Output> and NoArgInteractor<Output>.
 */
@Suppress("UNCHECKED_CAST")
class AuthApiImpl @Inject constructor(
    private val interactorProviderMap: Map<Class<*>, @JvmSuppressWildcards Provider<Interactor<out Request, out Output>>>,
    private val noArgInteractorProviderMap: Map<Class<*>, @JvmSuppressWildcards Provider<NoArgInteractor<out Output>>>,
    private val authRxApi: AuthRxApi,
    private val rxJava2Schedulers: RxJava2Schedulers,
    private val outputErrorDispatcher: OutputErrorDispatcher,
    private val babyLog: BabyLog
) : AuthApi {

    /**
     * Calls that take only an output go through executeNoArgInteractor. The interactor class must
     * be a key in noArgInteractorProviderMap, or getValue throws NoSuchElementException.
     */
    override fun authenticateFingerprint(output: AuthenticateFingerprintOutput): Disposable {
        return executeNoArgInteractor(FingerprintAuthenticateInteractor::class.java, output)
    }

    override fun checkUserLoggedInStatus(output: CheckUserLoggedInStatusOutput): Disposable {
        return executeNoArgInteractor(CheckUserLoggedInStatusInteractor::class.java, output)
    }

    /**
     * Calls that take a request go through executeInteractor, so CreatePasswordInteractor must be
     * bound in interactorProviderMap.
     */
    override fun createPassword(request: CreatePasswordRequest, output: CreatePasswordOutput): Disposable {
        return executeInteractor(CreatePasswordInteractor::class.java, request, output)
    }

    override fun loadFingerprintAuthConfiguration(output: LoadFingerprintAuthConfigurationOutput): Disposable {
        return executeNoArgInteractor(LoadFingerprintAuthConfigurationInteractor::class.java, output)
    }

    override fun loginAsPartner(request: LoginAsPartnerRequest, output: LoginAsPartnerOutput): Disposable {
        return executeInteractor(LoginAsPartnerInteractor::class.java, request, output)
    }

    override fun loginWithJwt(
        request: LoginWithJwtRequest,
        output: LoginWithJwtOutput
    ): Disposable {
        // The request is emitted once and transformed by AuthRxApi's loginWithJwt transformer.
        // Loading statuses are dropped, and take(1) keeps only the first remaining status and then
        // disposes upstream. For example, an emission sequence of Loading then LoginSuccess
        // produces exactly one onLoginSuccess call. If upstream completes having emitted only
        // Loading, the output receives no callback. subscribeOn moves the upstream work to the io
        // scheduler, while observeOn delivers the callbacks on main.
        return Observable.just(request)
            .compose(authRxApi.loginWithJwt())
            .filter { it !is LoginWithJwtStatus.Loading }
            .take(1)
            .observeOn(rxJava2Schedulers.main())
            .subscribeOn(rxJava2Schedulers.io())
            .subscribe(
                {
                    // The Loading branch can never run after the filter. It only keeps the when
                    // covering every status.
                    when (val status = it as LoginWithJwtStatus) {
                        is LoginWithJwtStatus.LoginSuccess -> output.onLoginSuccess(status.patientId)
                        is LoginWithJwtStatus.InvalidCredentials -> output.onInvalidCredentials()
                        is LoginWithJwtStatus.Error -> outputErrorDispatcher.dispatch(status.throwable, output)
                        is LoginWithJwtStatus.Loading -> {
                            // don't care, already filtered
                        }
                    }
                },
                {
                    // This handles errors signalled by the stream itself rather than emitted as an
                    // Error status.
                    outputErrorDispatcher.dispatch(it, output)
                }
            )
    }

    override fun logout(output: SdkLogoutOutput): Disposable {
        return executeNoArgInteractor(LogoutInteractor::class.java, output)
    }

    override fun registerDeviceForAuthentication(
        output: RegisterDeviceForAuthenticationOutput
    ): Disposable {
        return executeNoArgInteractor(RegisterDeviceForAuthenticationInteractor::class.java, output)
    }

    override fun registerWithJwt(
        request: RegisterWithJwtRequest,
        output: RegisterWithJwtOutput
    ): Disposable {
        // This has the same pipeline shape as loginWithJwt: Loading is filtered out, only the
        // first remaining status is handled, work runs on io, and callbacks run on main.
        return Observable.just(request)
            .compose(authRxApi.registerWithJwt())
            .filter { it !is RegisterWithJwtStatus.Loading }
            .take(1)
            .observeOn(rxJava2Schedulers.main())
            .subscribeOn(rxJava2Schedulers.io())
            .subscribe(
                {
                    when (val status = it as RegisterWithJwtStatus) {
                        is RegisterWithJwtStatus.RegistrationSuccess -> output.onRegistrationSuccess(status.patientId)
                        is RegisterWithJwtStatus.InvalidCredentials -> output.onInvalidCredentials()
                        is RegisterWithJwtStatus.InvalidFields -> output.onInvalidFields(status.fields)
                        is RegisterWithJwtStatus.MissingFields -> output.onMissingFields(status.fields)
                        is RegisterWithJwtStatus.Error -> outputErrorDispatcher.dispatch(status.throwable, output)
                        is RegisterWithJwtStatus.Loading -> {
                            // don't care, already filtered
                        }
                    }
                },
                {
                    outputErrorDispatcher.dispatch(it, output)
                }
            )
    }

    /**
     * This is resolved through noArgInteractorProviderMap like the other output-only calls.
     */
    override fun renewKongAuthToken(output: RenewKongAuthTokenOutput): Disposable {
        return executeNoArgInteractor(RenewKongAuthTokenInteractor::class.java, output)
    }

    /**
     * The reset request is passed unchanged to ResetPasswordInteractor via executeInteractor.
     */
    override fun resetPassword(request: ResetPasswordRequest, output: ResetPasswordOutput): Disposable {
        return executeInteractor(ResetPasswordInteractor::class.java, request, output)
    }

    /**
     * This mirrors registerDeviceForAuthentication, using its own interactor class as the map key.
     */
    override fun unregisterDeviceForAuthentication(
        output: UnregisterDeviceForAuthenticationOutput
    ): Disposable {
        return executeNoArgInteractor(UnregisterDeviceForAuthenticationInteractor::class.java, output)
    }

    private fun executeNoArgInteractor(
        clazz: Class<out NoArgInteractor<*>>,
        output: Output
    ): Disposable {
        // The output's toString is logged at debug level before the interactor is obtained.
        babyLog.d("Executing auth sdk no arg usecase with output %s", output.toString())
        // getValue throws if clazz is unbound. The Provider supplies the interactor, and the
        // unchecked cast lets execute accept the output. The returned Disposable is handed
        // straight back to the caller.
        return (noArgInteractorProviderMap.getValue(clazz).get() as NoArgInteractor<Output>).execute(output)
    }

    private fun executeInteractor(
        clazz: Class<out Interactor<*, *>>,
        request: Request,
        output: Output
    ): Disposable {
        // Unlike the no-arg path, this logs the request object rather than the output.
        babyLog.d("Executing auth sdk usecase with request object %s", request.toString())
        // The lookup and cast follow the same rules as executeNoArgInteractor, but use
        // interactorProviderMap and pass both the request and the output to execute.
        return (interactorProviderMap.getValue(clazz).get() as Interactor<Request, Output>).execute(request, output)
    }
}
