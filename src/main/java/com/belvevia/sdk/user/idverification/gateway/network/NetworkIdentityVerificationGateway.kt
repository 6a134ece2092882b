/*
 * Implements the gateway over IdentityCheckService: status reads turn the HTTP response into an
 * IdentityVerificationStatus, and starting verification posts the applicant id wrapped in two
 * request models.
 */
package com.belvevia.sdk.user.idverification.gateway.network

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.user.idverification.domain.response.IdentityVerificationStatus
import com.belvevia.sdk.user.idverification.gateway.IdentityVerificationGateway
import com.belvevia.sdk.user.idverification.gateway.network.mapper.ApplicantStatusMapper
import com.belvevia.sdk.user.idverification.gateway.network.request.IdentityCheckRequestModel
import com.belvevia.sdk.user.idverification.gateway.network.request.IdentityVerificationRequestModel

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import retrofit2.HttpException
import com.belvevia.sdk.core.network.HttpCodes

internal class NetworkIdentityVerificationGateway @Inject constructor(
    private val identityVerificationService: IdentityCheckService,
    private val identityVerificationMapper: ApplicantStatusMapper,
    private val schedulers: RxJava2Schedulers
) : IdentityVerificationGateway {
    override fun fetchStatus(): Single<IdentityVerificationStatus> {
        // A successful reply with the OK_NO_CONTENT code becomes NEW without reading the body.
        return identityVerificationService.fetchIdentityCheck().map<IdentityVerificationStatus> { response ->
            if (response.isSuccessful && response.code() == HttpCodes.OK_NO_CONTENT) {
                IdentityVerificationStatus.NEW
            } else {
                // Any other reply goes through the mapper with its body, which Retrofit leaves
                // null for error codes; a null mapping throws an HttpException built from the
                // response, failing the Single.
                identityVerificationMapper.map(response.body())
                    ?: throw HttpException(response)
            }
        }.subscribeOn(schedulers.io())
    }

    override fun startVerification(applicantId: String): Completable {
        // The applicant id is sent with a fixed second value in the nested request model.
        return identityVerificationService.submitIdentityCheck(
            IdentityVerificationRequestModel(
                IdentityCheckRequestModel(applicantId, "ixsafen")
            )
        )
    }
}
