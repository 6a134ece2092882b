/*
 * Saves a patient's public healthcare identifier and reports progress as a stream of statuses.
 * Each request goes through switchMap, so a newer request disposes the handling of the one before
 * it. The handler emits Loading, sends the update through patientsGateway, invalidates the patient
 * in patientRepository and then emits Ready. Any error along that chain becomes a final status
 * through mapToStatus instead of an error signal, so the outer stream keeps serving later
 * requests.
 */
package com.belvevia.sdk.user.enrollment.demographics

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidHealthcareIdentifierException
import com.belvevia.sdk.clinicalrecords.patient.domain.response.HealthcareIdentifierAttributes
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientRepository
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientsGateway
import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.user.enrollment.domain.request.SaveHealthcareIdentifierRequest
import com.belvevia.sdk.user.experimental.status.SaveHealthcareIdentifierStatus
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.Callable
import javax.inject.Inject

public class SaveHealthcareIdentifierUseCase @Inject internal constructor(
    private val patientsGateway: PatientsGateway,
    private val patientRepository: PatientRepository
) : UseCase<SaveHealthcareIdentifierRequest, SaveHealthcareIdentifierStatus> {

    override fun apply(upstream: Observable<SaveHealthcareIdentifierRequest>): Observable<SaveHealthcareIdentifierStatus> =
        upstream.switchMap(RequestHandler())

    private inner class RequestHandler : Function<SaveHealthcareIdentifierRequest, Observable<SaveHealthcareIdentifierStatus>> {
        // Loading is emitted on subscription before the update starts, and the invalidation runs
        // only after the update completes, so a failed update leaves the cached patient untouched.
        override fun apply(request: SaveHealthcareIdentifierRequest): Observable<SaveHealthcareIdentifierStatus> =
            patientsGateway.updateHealthcareIdentifierAttributes(
                request.patientId,
                HealthcareIdentifierAttributes(publicIdentifier = request.healthcareIdentifier)
            )
                .andThen(Completable.fromCallable(InvalidateCommand(request)))
                .andThen(Observable.just<SaveHealthcareIdentifierStatus>(SaveHealthcareIdentifierStatus.Ready))
                .cast(SaveHealthcareIdentifierStatus::class.java)
                .startWith(SaveHealthcareIdentifierStatus.Loading)
                .onErrorReturn(ErrorMapper())

        // The Callable defers the invalidation until the Completable is subscribed after the
        // update, rather than running it while the chain is built; the Unit it returns is
        // discarded by fromCallable.
        private inner class InvalidateCommand(private val request: SaveHealthcareIdentifierRequest) : Callable<Any> {
            override fun call(): Any {
                patientRepository.execute(request.patientId, RepositoryCommand.Invalidate)
                return Unit
            }
        }

        private inner class ErrorMapper : Function<Throwable, SaveHealthcareIdentifierStatus> {
            override fun apply(e: Throwable): SaveHealthcareIdentifierStatus = mapToStatus(e)
        }
    }

    private companion object {
        /**
         * InvalidHealthcareIdentifierException maps to its own status; any other throwable, such
         * as a network failure, becomes Error carrying the cause.
         */
        fun mapToStatus(e: Throwable): SaveHealthcareIdentifierStatus = when (e) {
            is InvalidHealthcareIdentifierException -> SaveHealthcareIdentifierStatus.InvalidHealthcareIdentifier
            else -> SaveHealthcareIdentifierStatus.Error(e)
        }
    }
}
