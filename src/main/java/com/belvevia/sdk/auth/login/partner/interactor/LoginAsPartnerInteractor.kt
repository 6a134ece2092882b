/*
 * Runs a partner login by building a gateway request from the domain request and calling the
 * gateway. It then fetches the identity verification status and merges both results into
 * LoginAsPartnerData. The work is subscribed on the io scheduler and results are delivered on the
 * main scheduler. On success, dispatchLoginSuccess picks the output callback from the login status
 * string. Any error, including one from the verification step, goes to OutputErrorDispatcher
 * together with LoginAsPartnerErrorDispatcher, and the returned Disposable lets the caller cancel
 * the chain.
 */
package com.belvevia.sdk.auth.login.partner.interactor

import com.belvevia.sdk.auth.login.partner.domain.output.LoginAsPartnerOutput
import com.belvevia.sdk.auth.login.partner.domain.request.LoginAsPartnerRequest
import com.belvevia.sdk.auth.login.partner.domain.response.LoginAsPartnerData
import com.belvevia.sdk.auth.login.partner.gateway.LoginAsPartnerGateway
import com.belvevia.sdk.auth.login.partner.gateway.response.LoginAsPartnerGatewayResponse
import com.belvevia.sdk.auth.login.partner.gateway.request.LoginAsPartnerGatewayRequest
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.user.experimental.UserRxApi
import com.belvevia.sdk.user.idverification.domain.request.GetIdentityVerificationStatusRequest
import com.belvevia.sdk.user.idverification.usecase.toReadyData

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import javax.inject.Inject

internal class LoginAsPartnerInteractor @Inject constructor(
    private val loginAsPartnerGateway: LoginAsPartnerGateway,
    private val userRxApi: UserRxApi,
    private val schedulers: RxJava2Schedulers,
    private val loginAsPartnerErrorDispatcher: LoginAsPartnerErrorDispatcher,
    private val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<LoginAsPartnerRequest, LoginAsPartnerOutput> {

    override fun execute(request: LoginAsPartnerRequest, output: LoginAsPartnerOutput): Disposable {
        // Uses the primary constructor rather than the Builder, so each field is copied one-to-one
        // from the domain request.
        return loginAsPartnerGateway.loginAsPartner(
            LoginAsPartnerGatewayRequest(
                dateOfBirth = request.dateOfBirth,
                gender = request.gender,
                firstName = request.firstName,
                lastName = request.lastName,
                regionCode = request.regionCode,
                jwtToken = request.jwtToken,
                phoneNumber = request.phoneNumber,
                phoneCountryCode = request.phoneCountryCode,
                membershipChangeConfirmationConsent = request.membershipChangeConfirmationConsent
            )
        )
            .flatMap { checkApplicantStatus(it) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({ loginAsPartnerData ->
                dispatchLoginSuccess(output, loginAsPartnerData)
            }, { throwable ->
                outputErrorDispatcher.dispatch(throwable, output, loginAsPartnerErrorDispatcher)
            })
    }

    /**
     * Runs only after the gateway Single succeeds, because it is called inside flatMap; a gateway
     * error skips the verification call and goes straight to the error handler.
     */
    private fun checkApplicantStatus(
        loginAsPartnerGatewayResponse: LoginAsPartnerGatewayResponse
    ): Single<LoginAsPartnerData> {
        // A one-element Observable carrying a default status request is passed through the
        // UserRxApi transformer, and toReadyData turns the result into the Single that flatMap
        // needs. The map step then pairs the gateway's patient and loginStatus with the
        // verification result.
        return Observable.just(
            GetIdentityVerificationStatusRequest()
        ).compose(userRxApi.getIdentityVerificationStatus())
            .toReadyData()
            .map { applicantStatusCheck ->
                LoginAsPartnerData(
                    loginAsPartnerGatewayResponse.patient,
                    applicantStatusCheck,
                    loginAsPartnerGatewayResponse.loginStatus
                )
            }
    }

    private fun dispatchLoginSuccess(
        loginAsPartnerOutput: LoginAsPartnerOutput,
        loginAsPartnerData: LoginAsPartnerData
    ) {
        // Only the one binding status literal below selects onUserBoundAndLoggedIn, which receives
        // isUserQueued unchanged and possibly null. Every other status value goes to
        // onLoginSuccess, which asserts isUserQueued is non-null. Both branches assert that the
        // patient id is present.
        when (loginAsPartnerData.loginStatus) {
            "samsung_binding_created_logged_in" -> loginAsPartnerOutput.onUserBoundAndLoggedIn(
                loginAsPartnerData.patient.id!!,
                loginAsPartnerData.patient.isUserQueued,
                loginAsPartnerData.applicantStatusCheck
            )
            else -> loginAsPartnerOutput.onLoginSuccess(
                loginAsPartnerData.patient.id!!,
                loginAsPartnerData.patient.isUserQueued!!,
                loginAsPartnerData.applicantStatusCheck
            )
        }
    }

    companion object
}
