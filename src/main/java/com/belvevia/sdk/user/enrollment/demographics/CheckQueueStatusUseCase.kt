/*
 * Decides a user's queue state by forcing fresh loads of the patient record and the identity
 * verification status, then picking one of three results. checkQueueStatus resolves the patient
 * id, invalidates and awaits the patient, and then invalidates and awaits the verification status.
 * The two loads run one after the other, not in parallel, so the call takes as long as both
 * together.
 */
package com.belvevia.sdk.user.enrollment.demographics

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientRepository
import com.belvevia.sdk.core.usecase.toReadyData
import com.belvevia.sdk.user.enrollment.domain.request.CheckQueueStatusRequest
import com.belvevia.sdk.user.enrollment.domain.response.QueueStatusResult
import com.belvevia.sdk.user.idverification.domain.request.GetIdentityVerificationStatusRequest
import com.belvevia.sdk.user.idverification.usecase.GetIdentityVerificationStatusUseCase
import com.belvevia.sdk.user.idverification.usecase.toReadyData
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.coroutines.rx2.await

/**
 * Use case that retrieves the latest patient and ID verification status
 * in one suspend operation and tells whether the user is active, queued
 * or has to verify their identity.
 */
internal class CheckQueueStatusUseCase @Inject constructor(
    private val userAccountsGateway: UserAccountsGateway,
    private val patientRepository: PatientRepository,
    private val getIdentityVerificationStatusUseCase: GetIdentityVerificationStatusUseCase,
) {
    suspend fun checkQueueStatus(request: CheckQueueStatusRequest): QueueStatusResult {
        val patient = fetchPatient(request)

        // Wrapping a single request with the Invalidate command makes the verification use case
        // reload rather than serve a cached status; await suspends until toReadyData yields its
        // result.
        val status = Observable.just(
            GetIdentityVerificationStatusRequest(
                RepositoryCommand.Invalidate,
            ),
        ).compose(getIdentityVerificationStatusUseCase).toReadyData().await()

        // Order matters: a user who must verify identity gets IdVerificationRequired even when the
        // patient is also queued.
        return when {
            status.shouldVerifyIdentity -> QueueStatusResult.IdVerificationRequired
            // isUserQueued is nullable; a null value counts as not queued, so it falls through to
            // ActiveUser.
            patient.isUserQueued == true -> QueueStatusResult.QueuedUser
            else -> QueueStatusResult.ActiveUser
        }
    }

    /**
     * Invalidates the cached patient and waits for the freshly loaded one.
     */
    internal suspend fun fetchPatient(request: CheckQueueStatusRequest): Patient =
        patientRepository.executeAndSubscribe(
            resolvePatientId(request),
            RepositoryCommand.Invalidate,
        ).toReadyData().await()

    /**
     * A non-null request.patientId is used directly; only when it is null is the logged-in user
     * fetched and its patientId awaited.
     */
    private suspend fun resolvePatientId(request: CheckQueueStatusRequest): String {
        return request.patientId?.let { it } ?: userAccountsGateway.getLoggedInUser()
            .map { it.patientId }
            .await()
    }
}
