/*
 * Deletes a patient for each incoming request and reports progress as a stream of
 * DeletePatientStatus values. For each request it runs the gateway delete, then looks up the
 * logged-in account. If the deleted id is that account's patient id, it logs out; otherwise it
 * clears the patients cache. The stream emits Loading first, then PatientDeleted, or a status
 * built by handleErrors if a step fails. LogoutOutputCallback only logs logout failures, so they
 * never become an error status.
 */
package com.belvevia.sdk.user.patient.usecase

import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.auth.logout.domain.output.SdkLogoutOutput
import com.belvevia.sdk.auth.logout.interactor.LogoutInteractor
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.DeletePatientUnauthorisedException
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientsRepository
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientsGateway
import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.core.network.NetworkException
import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.user.experimental.status.DeletePatientStatus
import com.belvevia.sdk.user.patient.domain.request.DeletePatientRequest

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Observable

import javax.inject.Inject

internal class DeletePatientUseCase @Inject constructor(
    private val patientsGateway: PatientsGateway,
    private val logoutInteractor: LogoutInteractor,
    private val userAccountsGateway: UserAccountsGateway,
    private val patientsRepository: PatientsRepository,
    private val babylog: BabyLog
) : UseCase<DeletePatientRequest, DeletePatientStatus> {

    override fun apply(upstream: Observable<DeletePatientRequest>): Observable<DeletePatientStatus> {
        // switchMap drops the in-flight deletion chain when a newer request arrives. Errors become
        // a status inside the inner chain, so a failed request ends only its own chain and
        // upstream keeps taking requests.
        return upstream
            .switchMap { request: DeletePatientRequest ->
                patientsGateway.deletePatient(request.userId)
                    .andThen(userAccountsGateway.getLoggedInUser())
                    .flatMapCompletable { userAccount ->
                        // Deleting the logged-in patient logs out; otherwise only the cache is cleared
                        if (userAccount.patientId == request.userId) {
                            logout()
                        } else {
                            clearCache()
                        }
                    }.andThen(Observable.just<DeletePatientStatus>(DeletePatientStatus.PatientDeleted))
                    .onErrorReturn(FunctionAdapter(::handleErrors))
                    .startWith(DeletePatientStatus.Loading)
            }
    }

    /**
     * clearCacheNoRefresh runs only on subscription, so the cache is cleared only when the
     * non-logout branch is taken.
     */
    private fun clearCache() = Completable.fromCallable {
        patientsRepository.clearCacheNoRefresh()
    }

    /**
     * The Completable finishes only when LogoutOutputCallback calls the emitter, so PatientDeleted
     * waits until logout reports back.
     */
    private fun logout(): Completable = Completable.create { emitter ->
        logoutInteractor.performLogout(LogoutOutputCallback(emitter, babylog))
    }

    /**
     * Maps an unauthorised delete to its own status and wraps any other throwable in Error. That
     * includes failures from the delete, the account lookup or cache clearing.
     */
    private fun handleErrors(e: Throwable): DeletePatientStatus {
        return when (e) {
            is DeletePatientUnauthorisedException -> DeletePatientStatus.PatientDeleteUnauthorised
            else -> DeletePatientStatus.Error(e)
        }
    }

    /**
     * Logout callback which completes the completable whether logout succeeds or fails; failures are logged.
     */
    private class LogoutOutputCallback(
        private val emitter: CompletableEmitter,
        private val babylog: BabyLog
    ) : SdkLogoutOutput {
        override fun onLogoutSuccess(patientId: String) {
            emitter.onComplete()
        }

        override fun onNetworkError(networkException: NetworkException) {
            babylog.w(networkException)
            emitter.onComplete()
        }

        override fun onUnknownError(throwable: Throwable) {
            babylog.w(throwable)
            emitter.onComplete()
        }
    }
}
