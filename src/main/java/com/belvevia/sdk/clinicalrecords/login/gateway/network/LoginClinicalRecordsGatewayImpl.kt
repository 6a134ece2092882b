/*
 * Backs the clinical-records login gateway with network calls, then writes the returned tokens
 * into a stored user account. Password login posts a session request, checks and maps the raw
 * response, stores the clinical and refresh tokens with a refresh timestamp, renews the Kong token
 * and then emits the patient. Fingerprint login posts a device signature and writes the returned
 * keys into the logged-in user's account in the same way before renewing the Kong token. The nonce
 * call fetches a model and unwraps its string.
 */
package com.belvevia.sdk.clinicalrecords.login.gateway.network

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.auth.account.domain.response.TokenType
import com.belvevia.sdk.auth.account.domain.response.UserAccount
import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.auth.kong.gateway.KongAuthenticationGateway
import com.belvevia.sdk.clinicalrecords.login.gateway.LogInClinicalRecordsGateway
import com.belvevia.sdk.clinicalrecords.login.gateway.network.mapper.LogInClinicalRecordsErrorResponseMapper
import com.belvevia.sdk.clinicalrecords.login.gateway.network.request.LogInClinicalRecordsRequestModel
import com.belvevia.sdk.clinicalrecords.login.gateway.network.request.LoginClinicalRecordsFingerprintRequestBody
import com.belvevia.sdk.clinicalrecords.login.gateway.request.GetAuthenticationNonceGatewayRequest
import com.belvevia.sdk.clinicalrecords.login.gateway.request.LogInClinicalRecordsGatewayRequest
import com.belvevia.sdk.clinicalrecords.login.gateway.request.LoginClinicalRecordsWithFingerprintGatewayRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.response.PatientWithClinicalRecords
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper.PatientWithClinicalRecordsMapper
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.PatientWithClinicalRecordsModel
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

internal class LoginClinicalRecordsGatewayImpl @Inject constructor(
    private val loginClinicalRecordsService: LoginClinicalRecordsService,
    private val kongAuthenticationGateway: KongAuthenticationGateway,
    private val userAccountsGateway: UserAccountsGateway,
    private val logInClinicalRecordsErrorResponseMapper: LogInClinicalRecordsErrorResponseMapper,
    private val patientWithClinicalRecordsMapper: PatientWithClinicalRecordsMapper,
    private val dateUtils: DateUtils,
    private val schedulers: RxJava2Schedulers
) : LogInClinicalRecordsGateway {

    override fun logInClinicalRecords(
            request: LogInClinicalRecordsGatewayRequest
    ): Single<PatientWithClinicalRecords> {
        val requestModel = LogInClinicalRecordsRequestModel(
                patientId = request.patientId,
                email = request.email,
                password = request.password)

        // The session call is subscribed on the io scheduler, and each later step runs only after
        // the previous one succeeds. Any error, whether from the HTTP status, the mapper or the
        // account update, ends the chain as the Single's error.
        return loginClinicalRecordsService.createSession(requestModel)
                .subscribeOn(schedulers.io())
                .flatMap { handleLoginResponse(it) }
                .map { patientWithClinicalRecordsMapper.map(it)!! }
                .flatMap { updateUserAccount(it) }
    }

    override fun getAuthenticationNonce(request: GetAuthenticationNonceGatewayRequest): Single<String> {
        return loginClinicalRecordsService.getNonce(request.patientId, request.deviceId)
                .map { it.getNonce() }
    }

    override fun loginWithFingerprint(
            request: LoginClinicalRecordsWithFingerprintGatewayRequest
    ): Completable {
        val requestBody = LoginClinicalRecordsFingerprintRequestBody(
                deviceId = request.deviceId,
                signature = request.signature)
        // The tokens go to the currently logged-in user. The password flow instead looks up the
        // account by the patient's id.
        return loginClinicalRecordsService.authenticateDevice(request.patientId, requestBody)
                .flatMapCompletable {
                    userAccountsGateway.getLoggedInUser()
                            .map { userAccount ->
                                userAccount.run {
                                    // Here it is the key model from authenticateDevice, because
                                    // the inner lambda names its own argument userAccount. The
                                    // clinical API key becomes the CLINICAL token and the plain
                                    // API key becomes the REFRESH token.
                                    setToken(TokenType.CLINICAL, it.getClinicalApiKey())
                                    setToken(TokenType.REFRESH, it.getApiKey())
                                    clinicalTokenLastRefreshedDate = dateUtils.getCurrentTime()
                                }
                                // run would yield Unit because its block ends in an assignment, so
                                // the account itself is returned explicitly.
                                userAccount
                            }
                            .flatMapCompletable { userAccountsGateway.update(it) }
                            .andThen(kongAuthenticationGateway.renewKongToken())
                }
    }

    // A failed session response is turned into an error mapped from its error body
    private fun handleLoginResponse(
            response: Response<PatientWithClinicalRecordsModel>
    ): Single<PatientWithClinicalRecordsModel> {
        // For a successful response, a null body throws and surfaces as the Single's error. For a
        // failed one, the error body is handed to the mapper.
        return if (response.isSuccessful) {
            Single.just(response.body()!!)
        } else {
            Single.error(logInClinicalRecordsErrorResponseMapper.map(response.errorBody()!!))
        }
    }

    // Stores the new tokens on the patient's account, renews the Kong token and passes the patient on
    private fun updateUserAccount(records: PatientWithClinicalRecords): Single<PatientWithClinicalRecords> {
        // The account is found by the patient's id. The Kong renewal starts only after the update
        // completes, and records are emitted only after both finish, so a failure in either step
        // ends in error without the patient.
        return userAccountsGateway.findById(records.id, false)
                .map { applyClinicalRecordTokens(it, records) }
                .flatMapCompletable { userAccountsGateway.update(it) }
                .andThen(kongAuthenticationGateway.renewKongToken())
                .andThen(Single.just(records))
    }

    private fun applyClinicalRecordTokens(
            userAccount: UserAccount,
            patientWithClinicalRecords: PatientWithClinicalRecords
    ): UserAccount {
        return userAccount.apply {
            // orEmpty stores an empty string when the patient carries no token, so a null
            // rubyAuthToken still sets a REFRESH entry.
            setToken(TokenType.REFRESH, patientWithClinicalRecords.rubyAuthToken.orEmpty())
            setToken(
                TokenType.CLINICAL,
                patientWithClinicalRecords.clinicalAuthToken.orEmpty()
            )
            // apply mutates and returns the same account, so this timestamp is part of the object
            // that update then saves.
            clinicalTokenLastRefreshedDate = dateUtils.getCurrentTime()
        }
    }
}
