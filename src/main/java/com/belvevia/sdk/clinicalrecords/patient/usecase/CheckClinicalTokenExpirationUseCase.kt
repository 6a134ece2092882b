/*
 * Reports whether the logged-in user's clinical token was refreshed within the last 15 minutes.
 * Each request starts a fresh lookup of the logged-in user. The stream emits Loading first, then
 * either Valid or Invalid, or Error carrying the failure.
 */
package com.belvevia.sdk.clinicalrecords.patient.usecase

import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.clinicalrecords.experimental.status.CheckClinicalTokenExpirationStatus
import com.belvevia.sdk.clinicalrecords.patient.domain.request.CheckClinicalTokenExpirationRequest
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class CheckClinicalTokenExpirationUseCase @Inject constructor(
    private val userAccountsGateway: UserAccountsGateway,
    private val dateUtils: DateUtils
) : AuthenticatedUseCase<CheckClinicalTokenExpirationRequest, CheckClinicalTokenExpirationStatus>() {

    override fun applyUseCase(
        upstream: Observable<CheckClinicalTokenExpirationRequest>
    ): Observable<CheckClinicalTokenExpirationStatus> {
        // switchMap drops any lookup still running when a new request arrives, so only the latest
        // request's statuses are emitted.
        return upstream.switchMap {
            userAccountsGateway
                .getLoggedInUser()
                .toObservable()
                .map {
                    // Elapsed time is the current time minus the last refresh, in milliseconds.
                    // Against the 900,000 ms limit, a difference of 900,000 gives Valid and
                    // 900,001 gives Invalid. A refresh date later than now gives a negative
                    // difference, which also counts as Valid.
                    when ((dateUtils.getCurrentTime() - it.clinicalTokenLastRefreshedDate) <= CLINICAL_TOKEN_VALIDITY_MILLIS) {
                        true -> CheckClinicalTokenExpirationStatus.Valid
                        else -> CheckClinicalTokenExpirationStatus.Invalid
                    }
                }
                .onErrorResumeNext { error: Throwable ->
                    Observable.just(CheckClinicalTokenExpirationStatus.Error(error))
                }
                .startWith(CheckClinicalTokenExpirationStatus.Loading)
        }
    }

    companion object {
        private val CLINICAL_TOKEN_VALIDITY_MILLIS = TimeUnit.MINUTES.toMillis(15L)
    }
}
