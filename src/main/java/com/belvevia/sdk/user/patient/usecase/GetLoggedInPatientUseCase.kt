/*
 * Resolves the logged-in account's patient id, then loads that patient with getPatient when the
 * request's cached flag is set, or with fetchPatient otherwise.
 */
package com.belvevia.sdk.user.patient.usecase

import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientsGateway
import com.belvevia.sdk.user.patient.domain.request.GetLoggedInPatientV2Request

import kotlinx.coroutines.rx2.await

import javax.inject.Inject

internal class GetLoggedInPatientUseCase @Inject constructor(
    private val userAccountGateway: UserAccountsGateway,
    private val patientsGateway: PatientsGateway
) {
    suspend fun getLoggedInPatient(
        input: GetLoggedInPatientV2Request
    ): Patient {
        val userId = userAccountGateway.getLoggedInUser().map { it.patientId }.await()
        return if (input.cached) {
            // getPatient can return null; the !! turns a missing patient into a
            // NullPointerException thrown to the caller.
            patientsGateway.getPatient(userId)!!
        } else {
            patientsGateway.fetchPatient(userId)
        }
    }
}
