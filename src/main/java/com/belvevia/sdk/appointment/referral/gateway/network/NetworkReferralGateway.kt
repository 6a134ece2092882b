/*
 * Serves an appointment's referrals in two ways: metadata is fetched through ReferralService and
 * converted to domain objects by ReferralMapper, while PDF documents are handed to
 * AuthorizedDownloadManager as download requests. Each download method first checks connectivity,
 * then builds the URL from the configured app URL plus the ids, and the file name from the same
 * ids. Referral lists and single referrals come back as RxJava Singles; the diagnostic referral is
 * a suspend call that reports a 404 as NotFound.
 */
package com.belvevia.sdk.appointment.referral.gateway.network

import com.belvevia.sdk.appointment.referral.domain.response.DiagnosticReferralResult
import com.belvevia.sdk.appointment.referral.domain.response.Referral
import com.belvevia.sdk.appointment.referral.gateway.ReferralGateway
import com.belvevia.sdk.appointment.referral.gateway.network.mapper.ReferralMapper
import com.belvevia.sdk.core.config.usecase.GetSdkConfigUseCase
import com.belvevia.sdk.core.network.NetworkChecker
import com.belvevia.sdk.core.network.NetworkException
import com.belvevia.sdk.network.AuthorizedDownloadManager
import com.belvevia.sdk.network.DownloadManagerRequestCreator
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException
import java.net.HttpURLConnection
import java.util.Locale
import javax.inject.Inject

internal class NetworkReferralGateway @Inject constructor(
    private val downloadManager: AuthorizedDownloadManager,
    private val downloadRequestCreator: DownloadManagerRequestCreator,
    private val getSdkConfigUseCase: GetSdkConfigUseCase,
    private val referralService: ReferralService,
    private val referralMapper: ReferralMapper,
    private val networkChecker: NetworkChecker
) : ReferralGateway {

    override fun downloadReferral(appointmentId: String, referralId: String): Completable {

        // The connectivity check, config read and request creation all happen when this method is
        // called, not when the returned Completable is subscribed, so being offline is decided
        // once at call time.
        if (networkChecker.isNetworkUnavailable()) return Completable.error(NetworkException())

        return downloadManager.enqueue(
            downloadRequestCreator.create(
                url = String.format(
                    Locale.getDefault(),
                    DOWNLOAD_REFERRAL_URL_FORMAT,
                    runBlocking { getSdkConfigUseCase.invoke().appUrl },
                    appointmentId,
                    referralId
                ),
                fileName = String.format(
                    Locale.ROOT,
                    REFERRAL_FILE_NAME_FORMAT,
                    appointmentId,
                    referralId
                )
            )
        )
    }

    override fun getReferrals(appointmentId: String): Single<List<Referral>> {
        // The outer map transforms the list the Single emits, the inner one converts each
        // ReferralModel; service errors pass through the Single unchanged.
        return referralService.getReferrals(appointmentId).map {
            it.map(referralMapper::toReferral)
        }
    }

    override fun downloadDiagnosticReferral(appointmentId: String): Completable {
        if (networkChecker.isNetworkUnavailable()) return Completable.error(NetworkException())
        // Same flow as downloadReferral, but one file per appointment, e.g.
        // diagnostic_referral_42.pdf from a URL ending in pathology_tests/download.
        return downloadManager.enqueue(
            downloadRequestCreator.create(
                url = String.format(
                    Locale.getDefault(),
                    DOWNLOAD_PATHOLOGY_TESTS_REFERRAL_URL_FORMAT,
                    runBlocking { getSdkConfigUseCase.invoke().appUrl },
                    appointmentId,
                ),
                fileName = String.format(
                    Locale.ROOT,
                    PATHOLOGY_TESTS_REFERRAL_FILE_NAME_FORMAT,
                    appointmentId,
                ),
            )
        )
    }

    override fun getReferral(appointmentId: String, referralId: String): Single<Referral> {
        return referralService.getReferral(appointmentId, referralId).map(referralMapper::toReferral)
    }

    override suspend fun getDiagnosticReferral(appointmentId: String): DiagnosticReferralResult {
        // Only HttpException is caught, so other failures such as I/O errors reach the caller.
        return try {
            referralService.getPathologyTests(appointmentId)
                .toDiagnosticReferral()
                .let(DiagnosticReferralResult::Success)
        } catch (exception: HttpException) {
            // A missing diagnostic referral is reported as a result, other HTTP errors propagate
            if (exception.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                DiagnosticReferralResult.NotFound
            } else {
                throw exception
            }
        }
    }

    /**
     * Each format takes its arguments in the order passed above: base URL, then appointment id,
     * then referral id where present.
     */
    companion object {
        private const val DOWNLOAD_REFERRAL_URL_FORMAT = "%s/api/v1/appointments/%s/referrals/%s/download"
        private const val DOWNLOAD_PATHOLOGY_TESTS_REFERRAL_URL_FORMAT = "%s/api/v1/appointments/%s/pathology_tests/download"
        private const val REFERRAL_FILE_NAME_FORMAT = "doctor_referral_%s_%s.pdf"
        private const val PATHOLOGY_TESTS_REFERRAL_FILE_NAME_FORMAT = "diagnostic_referral_%s.pdf"
    }
}
