/*
 * Passes session and pin storage straight to SessionStore and resolves the current patient by
 * asking PatientsApi for the current user.
 */
package com.belvevia.sdk.auth.experimental.v2.gateway

import com.belvevia.sdk.auth.experimental.v2.domain.AuthenticatedPatient
import com.belvevia.sdk.auth.experimental.v2.domain.Session
import com.belvevia.sdk.auth.experimental.v2.store.SessionStore
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.PatientsApi
import com.belvevia.sdk.core.exception.AuthenticationException
import javax.inject.Inject

internal class SessionGatewayImpl @Inject constructor(
    private val sessionStore: SessionStore,
    private val patientsService: PatientsApi
) : SessionGateway {

    override fun setSessionPin(pin: String) {
        sessionStore.setPin(pin)
    }

    @Throws(AuthenticationException.NotLoggedIn::class)
    override suspend fun getPatientForCurrentSession(): AuthenticatedPatient {
        val singlePatientResponse = patientsService.getCurrentUser()
        val patient = singlePatientResponse.patient
        // A missing patient and a patient without an id both end in NotLoggedIn, so
        // AuthenticatedPatient never gets a null id.
        if (patient == null || patient.id == null) {
            throw AuthenticationException.NotLoggedIn()
        }
        // A patient without both names has not completed registration yet
        val hasName = patient.firstName != null && patient.lastName != null
        // Example: a firstName with a null lastName gives hasName false, so isNewUser is true.
        return AuthenticatedPatient(patient.id, isNewUser = !hasName)
    }

    override fun storeSession(session: Session) {
        sessionStore.storeSession(session)
    }
}
