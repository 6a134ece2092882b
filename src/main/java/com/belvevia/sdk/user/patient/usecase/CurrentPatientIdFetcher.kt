/*
 * Looks up the patient ID of the logged-in account by suspending on the gateway's Rx result. Any
 * failure, not only a missing login, comes back as NotLoggedIn, so callers cannot tell an error
 * from a logged-out user.
 */
package com.belvevia.sdk.user.patient.usecase

import com.belvevia.sdk.auth.account.gateway.local.LocalUserAccountsGateway
import com.belvevia.sdk.core.exception.AuthenticationException
import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.user.patient.domain.response.CurrentPatientIdResponse
import com.belvevia.sdk.user.patient.domain.response.CurrentPatientIdResponse.CurrentPatient
import com.belvevia.sdk.user.patient.domain.response.CurrentPatientIdResponse.NotLoggedIn
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

internal class CurrentPatientIdFetcher @Inject constructor(
    private val localUserAccountsGateway: LocalUserAccountsGateway,
    private val babyLog: BabyLog
) {
    suspend fun getCurrentPatientId(): CurrentPatientIdResponse {
        return try {
            val loggedInUser = localUserAccountsGateway.getLoggedInUser().await()
            CurrentPatient(loggedInUser.patientId)
        } catch (e: AuthenticationException.NotLoggedIn) {
            babyLog.d("User is not logged in")
            NotLoggedIn
        } catch (e: Exception) {
            babyLog.d("Failed to get current user's Patient ID", e)
            NotLoggedIn
        }
    }
}
