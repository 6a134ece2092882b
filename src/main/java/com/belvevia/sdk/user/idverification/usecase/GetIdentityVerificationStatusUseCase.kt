/*
 * Works out, for each incoming request, whether the logged-in patient still needs identity
 * verification before booking appointments. Each request first loads the patient. It then combines
 * a feature-switch fetch for that patient with the identity-verification repository stream. The
 * request's repository command decides whether the switches come fresh or from cache, and which
 * patient request is built. Any error in the chain is turned into a single Error status instead of
 * propagating as an exception.
 */
package com.belvevia.sdk.user.idverification.usecase

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.core.api.Call
import com.belvevia.sdk.core.api.Status
import com.belvevia.sdk.core.api.asStatusObservable
import com.belvevia.sdk.core.api.unconfinedSingle
import com.belvevia.sdk.core.api.wrapCall
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.user.configuration.domain.response.FeatureSwitches
import com.belvevia.sdk.user.configuration.gateway.FeatureSwitchesGateway
import com.belvevia.sdk.user.experimental.status.GetIdentityVerificationStatus
import com.belvevia.sdk.user.idverification.domain.request.GetIdentityVerificationStatusRequest
import com.belvevia.sdk.user.idverification.domain.response.ApplicantStatusCheck
import com.belvevia.sdk.user.idverification.domain.response.IdentityVerificationStatus
import com.belvevia.sdk.user.idverification.gateway.IdentityVerificationRepository
import com.belvevia.sdk.user.patient.domain.request.GetLoggedInPatientV2Request
import com.belvevia.sdk.user.patient.usecase.GetLoggedInPatientUseCase

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

import javax.inject.Inject

internal class GetIdentityVerificationStatusUseCase @Inject constructor(
    private val getLoggedInPatientUseCase: GetLoggedInPatientUseCase,
    private val idVerificationRepository: IdentityVerificationRepository,
    private val featureSwitchesGateway: FeatureSwitchesGateway
) : AuthenticatedUseCase<GetIdentityVerificationStatusRequest, GetIdentityVerificationStatus>() {

    override fun applyUseCase(
        upstream: Observable<GetIdentityVerificationStatusRequest>
    ): Observable<GetIdentityVerificationStatus> {
        // Because of switchMap, a new request disposes the load still running for the previous
        // one, so only the newest request's statuses are emitted. onErrorResumeNext replaces an
        // error with one Error emission and then completes, so requests arriving later are no
        // longer handled.
        return upstream.switchMap(LoadStatusFunction()).onErrorResumeNext(ErrorToStatusMapper)
    }

    private fun buildStatusCall(
        request: GetIdentityVerificationStatusRequest,
        patient: Patient
    ): Call<FeatureSwitches?> {
        return wrapCall {
            // Only Invalidate fetches fresh switches; every other command, GetCached included,
            // reads the cached ones. The !! operators throw NullPointerException if the patient
            // has no id or preferred network id.
            if (request.repositoryCommand is RepositoryCommand.Invalidate) {
                featureSwitchesGateway.fetchFeatureSwitches(
                    patient.id!!,
                    patient.preferredConsumerNetworkId!!
                )
            } else {
                featureSwitchesGateway.fetchCachedFeatureSwitches(
                    patient.id!!,
                    patient.preferredConsumerNetworkId!!
                )
            }
        }
    }

    private fun createStatusCombiner(): BiFunction<Status<*>, ResourceStatus<*>, GetIdentityVerificationStatus> {
        return StatusCombiner()
    }

    private inner class LoadStatusFunction : Function<GetIdentityVerificationStatusRequest, Observable<GetIdentityVerificationStatus>> {
        override fun apply(request: GetIdentityVerificationStatusRequest): Observable<GetIdentityVerificationStatus> {
            // The patient is looked up once per request, and the combined stream is built only
            // after it arrives, because both switch calls need the patient's ids.
            return unconfinedSingle {
                getLoggedInPatientUseCase.getLoggedInPatient(buildPatientRequest(request))
            }.flatMapObservable(CombineStatusFunction(request))
        }

        inner class CombineStatusFunction(
            private val request: GetIdentityVerificationStatusRequest
        ) : Function<Patient, Observable<GetIdentityVerificationStatus>> {
            override fun apply(patient: Patient): Observable<GetIdentityVerificationStatus> {
                // combineLatest stays silent until both sources have emitted at least once. After
                // that it re-evaluates on every emission from either source, using the latest
                // value of each.
                return Observable.combineLatest(
                    buildStatusCall(request, patient).asStatusObservable(),
                    idVerificationRepository.executeAndSubscribe(Unit, request.repositoryCommand),
                    createStatusCombiner()
                )
            }
        }
    }

    private object ErrorToStatusMapper : Function<Throwable, Observable<GetIdentityVerificationStatus>> {
        override fun apply(throwable: Throwable): Observable<GetIdentityVerificationStatus> {
            return Observable.just(GetIdentityVerificationStatus.Error(throwable))
        }
    }

    // Loading from either source wins; otherwise a failure of either source becomes an Error.
    private class StatusCombiner : BiFunction<Status<*>, ResourceStatus<*>, GetIdentityVerificationStatus> {
        override fun apply(
            status: Status<*>,
            identityVerificationStatus: ResourceStatus<*>
        ): GetIdentityVerificationStatus {
            // The order of checks matters. For example, a switches Failure paired with a
            // repository Loading yields Loading, not Error, and a switches Failure wins over a
            // repository Error.
            if (status is Status.Loading || identityVerificationStatus is ResourceStatus.Loading) {
                return GetIdentityVerificationStatus.Loading()
            }
            if (status is Status.Failure) {
                return GetIdentityVerificationStatus.Error(status.exception)
            }
            if (identityVerificationStatus is ResourceStatus.Error) {
                return GetIdentityVerificationStatus.Error(identityVerificationStatus.error)
            }
            // Ready is produced only when both sources hold data. The casts assume the switch call
            // yields FeatureSwitches and the repository yields IdentityVerificationStatus. Any
            // other combination of states falls through to an Error carrying
            // IllegalStateException.
            return if (status is Status.Result && identityVerificationStatus is ResourceStatus.Ready<*>) {
                GetIdentityVerificationStatus.Ready(
                    checkApplicant(
                        status.data as FeatureSwitches,
                        identityVerificationStatus.currentData as IdentityVerificationStatus
                    )
                )
            } else {
                GetIdentityVerificationStatus.Error(IllegalStateException("Could not resolve Identity verification status!"))
            }
        }
    }

    private companion object {

        private fun buildPatientRequest(request: GetIdentityVerificationStatusRequest): GetLoggedInPatientV2Request {
            // GetCached builds the default patient request; every other command passes false.
            return if (request.repositoryCommand == RepositoryCommand.GetCached) {
                GetLoggedInPatientV2Request()
            } else {
                GetLoggedInPatientV2Request(false)
            }
        }

        /**
         * NEW, UNKNOWN and FAILED count as pending; any other status means verification is already
         * settled.
         */
        private fun isPendingStatus(status: IdentityVerificationStatus) =
            status == IdentityVerificationStatus.NEW ||
                status == IdentityVerificationStatus.UNKNOWN ||
                status == IdentityVerificationStatus.FAILED

        /**
         * Both conditions must hold. For example, with the switch on and status FAILED the result
         * is true, while with the switch off it is false whatever the status is.
         */
        private fun isIdVerificationRequired(
            switches: FeatureSwitches,
            status: IdentityVerificationStatus
        ) = switches.idVerificationRequiredForAppointments && isPendingStatus(status)

        /**
         * The check carries the raw status alongside the computed flag, so callers can show why
         * verification is or is not required.
         */
        private fun checkApplicant(switches: FeatureSwitches, status: IdentityVerificationStatus) =
            ApplicantStatusCheck(isIdVerificationRequired(switches, status), status)
    }
}
