/*
 * Bridges the user API to reactive account and identity services. Each call subscribes to a
 * service stream of status objects and turns each status into a callback on the caller's output
 * object. Inside map, the status type picks a zero-argument function, and subscribe runs it, so
 * choosing the outcome and delivering it are separate steps. Errors go to the shared error
 * dispatcher along with the output, except a not-logged-in error for the logged-in patient.
 * Collaborators are resolved through the component, and instances are built only through the
 * companion factory.
 */
package com.belvevia.sdk.user

import com.belvevia.sdk.core.api.Callback
import com.belvevia.sdk.core.exception.AuthenticationException
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.user.enrollment.domain.output.CheckQueueStatusOutput
import com.belvevia.sdk.user.enrollment.domain.output.GetDemographicRecordsOutput
import com.belvevia.sdk.user.enrollment.domain.output.GetIdentityVerificationStatusOutput
import com.belvevia.sdk.user.enrollment.domain.output.SaveHealthcareIdentifierOutput
import com.belvevia.sdk.user.enrollment.domain.response.QueueStatusResult
import com.belvevia.sdk.user.experimental.status.DeletePatientStatus
import com.belvevia.sdk.user.experimental.status.GetDemographicRecordsStatus
import com.belvevia.sdk.user.experimental.status.GetIdentityVerificationStatus
import com.belvevia.sdk.user.experimental.status.GetLoggedInPatientStatus
import com.belvevia.sdk.user.experimental.status.GetPatientStatus
import com.belvevia.sdk.user.experimental.status.GetPatientsStatus
import com.belvevia.sdk.user.experimental.status.SaveHealthcareIdentifierStatus
import com.belvevia.sdk.user.patient.domain.output.GetAvailablePatientsOutput
import com.belvevia.sdk.user.patient.domain.output.GetLoggedInPatientOutput
import com.belvevia.sdk.user.patient.domain.output.GetPatientOutput
import com.belvevia.sdk.user.patient.domain.request.GetAvailablePatientsRequest
import io.reactivex.Observable
import io.reactivex.functions.Predicate

/**
 * Gets its collaborators only from the component passed to the private constructor, and Injectable
 * calls are forwarded to that same component.
 */
@Suppress("StringLiteralDuplication")
internal class UserApiImpl private constructor(
    private val component: UserApiComponent
) : UserApi, Injectable<UserApiComponent> by component {

    /**
     * Each property is a delegate resolved through the component. Configuration is read only to
     * build accountsGateway.
     */
    private val configuration by component.dependsOn<UserApiConfiguration, UserApiConfiguration>()
    private val patientAccountService by component.dependsOn<PatientAccountService<PatientUseCase>>()
    private val identityVerificationService: IdentityVerificationService by component.dependsOn()
    private val errorDispatcher by component.dependsOn<ErrorDispatcher>()
    /**
     * Built on first use, which happens only in the Ready branch of getAvailablePatients, so the
     * configuration lookup waits until a patient list arrives.
     */
    private val accountsGateway by lazy { configuration.getAccountsGateway() }

    override fun getLoggedInPatient(output: GetLoggedInPatientOutput) {
        // There is no untilFired here, so statuses keep being mapped for as long as the service
        // stream emits.
        patientAccountService.getLoggedInPatient()
            .map<() -> Unit> {
                // A Loading status makes map throw the state error instead of returning a
                // function, which ends the stream with that error and calls nothing on output.
                when (it) {
                    is GetLoggedInPatientStatus.Ready -> { { output.onGetLoggedInPatientSuccess(it.patient) } }
                    is GetLoggedInPatientStatus.Error -> {
                        {
                            // A missing login is an expected state with its own callback, so it
                            // skips the dispatcher; any other throwable is dispatched with the
                            // output.
                            if (it.throwable is AuthenticationException.NotLoggedIn) {
                                output.onPatientNotLoggedIn()
                            } else {
                                errorDispatcher.dispatch(it.throwable, output)
                            }
                        }
                    }
                    is GetLoggedInPatientStatus.Loading -> throw getLoadingStateError()
                }
            }
            .subscribe { it() }
    }

    override fun getPatient(output: GetPatientOutput, patientId: String) {
        patientAccountService.getPatient(patientId)
            .map<() -> Unit> {
                when (it) {
                    is GetPatientStatus.Ready -> { { output.onGetPatientSuccess(it.patient) } }
                    is GetPatientStatus.Error -> { { errorDispatcher.dispatch(it.throwable, output) } }
                    is GetPatientStatus.Loading -> throw getLoadingStateError()
                }
            }
            .subscribe { it() }
    }

    /**
     * Hands the service stream straight to the caller; nothing here subscribes to it.
     */
    override fun getLoggedInPatientObserver(): Observable<LoggedInPatientEvent> =
        patientAccountService.getLoggedInPatientObserver()

    override fun getMainNhsNumber(output: GetDemographicRecordsOutput) {
        // The stream completes right after the first status the predicate accepts. That status is
        // still mapped and delivered, and so is each status before it.
        patientAccountService.getDemographicRecords()
            .untilFired(DemographicRecordsNotLoadingPredicate.IS_NOT_LOADING)
            .map<() -> Unit> {
                when (it) {
                    is GetDemographicRecordsStatus.Ready -> { { output.onGetDemographicRecordsSuccess(it.demographics) } }
                    is GetDemographicRecordsStatus.Error -> { { errorDispatcher.dispatch(it.throwable, output) } }
                    is GetDemographicRecordsStatus.Loading -> throw getLoadingStateError()
                }
            }
            .subscribe { it() }
    }

    override fun getIdentityVerificationStatus(output: GetIdentityVerificationStatusOutput) {
        // Bounded the same way as getMainNhsNumber, using the identity verification predicate.
        identityVerificationService.getIdentityVerificationStatus()
            .untilFired(IdentityVerificationNotLoadingPredicate.IS_NOT_LOADING)
            .map<() -> Unit> {
                when (it) {
                    is GetIdentityVerificationStatus.Ready -> { { output.onStatusFetched(it.statusCheck) } }
                    is GetIdentityVerificationStatus.Error -> { { errorDispatcher.dispatch(it.throwable, output) } }
                    is GetIdentityVerificationStatus.Loading -> throw getLoadingStateError()
                }
            }
            .subscribe { it() }
    }

    override fun checkQueueStatus(output: CheckQueueStatusOutput) {
        // Uses a callback instead of a stream. The adapter pairs a result handler wrapping the
        // output with a failure lambda that forwards the throwable to the dispatcher.
        patientAccountService.checkQueueStatus(
            CallbackAdapter(
                QueueStatusResultHandler(output),
                { throwable -> errorDispatcher.dispatch(throwable, output) }
            )
        )
    }

    override fun getAvailablePatients(output: GetAvailablePatientsOutput) {
        // Delegates to the two-argument overload with a request built from its defaults.
        getAvailablePatients(output, GetAvailablePatientsRequest())
    }

    override fun saveHealthcareIdentifier(output: SaveHealthcareIdentifierOutput, id: String) {
        // Besides Ready and Error, an invalid identifier gets its own output callback rather than
        // going to the dispatcher.
        patientAccountService.saveHealthcareIdentifier(id)
            .map<() -> Unit> {
                when (it) {
                    is SaveHealthcareIdentifierStatus.Ready -> { { output.onSaveHealthcareIdentifierSaved() } }
                    is SaveHealthcareIdentifierStatus.Error -> { { errorDispatcher.dispatch(it.throwable, output) } }
                    is SaveHealthcareIdentifierStatus.InvalidHealthcareIdentifier -> { { output.onInvalidHealthcareIdentifier() } }
                    is SaveHealthcareIdentifierStatus.Loading -> throw getLoadingStateError()
                }
            }
            .subscribe { it() }
    }

    override fun getAvailablePatients(output: GetAvailablePatientsOutput, request: GetAvailablePatientsRequest) {
        patientAccountService.getPatients()
            .untilFired(PatientsNotLoadingPredicate.IS_NOT_LOADING)
            .map<() -> Unit> {
                // Example: with includeAdultFamilyMembers false, a minor is kept, while an adult
                // who is neither the main account nor logged in is dropped. isMinor and
                // isMainAccount count only when exactly true, so a null value counts as false.
                when (it) {
                    is GetPatientsStatus.Ready -> {
                        {
                            // blockingGet holds the thread delivering the patient list until the
                            // logged-in user is fetched. That user's patientId is read once and
                            // used for the whole filter.
                            val patientId = accountsGateway.getLoggedInUser().blockingGet().patientId

                            // Keeps minors, the main account and the logged-in patient unless adult family members are requested
                            output.onGetAvailablePatientsSuccess(
                                it.patients.filter { patient ->
                                    request.includeAdultFamilyMembers ||
                                        patient.isMinor == true ||
                                        patient.isMainAccount == true ||
                                        patient.id == patientId
                                }
                            )
                        }
                    }
                    is GetPatientsStatus.Error -> { { errorDispatcher.dispatch(it.throwable, output) } }
                    is GetPatientsStatus.Loading -> throw getLoadingStateError()
                }
            }
            .subscribe { it() }
    }

    override fun deletePatient(output: DeletePatientOutput, patientId: PatientId) {
        // Same shape as getMainNhsNumber, ending after the first status the deletion predicate
        // accepts.
        patientAccountService.deletePatient(patientId)
            .untilFired(DeletePatientNotLoadingPredicate.IS_NOT_LOADING)
            .map<() -> Unit> {
                when (it) {
                    is DeletePatientStatus.Ready -> { { output.onDeletePatientSuccess() } }
                    is DeletePatientStatus.Error -> { { errorDispatcher.dispatch(it.throwable, output) } }
                    is DeletePatientStatus.Loading -> throw getLoadingStateError()
                }
            }
            .subscribe { it() }
    }

    /**
     * Passed through unchanged from the account service.
     */
    override fun isLoggedIn(): Observable<Boolean> =
        patientAccountService.isLoggedIn()

    /**
     * takeUntil with a predicate emits each item up to and including the first one the predicate
     * accepts, then completes. The type bound limits this helper to status streams.
     */
    private fun <S : UseCaseStatus> Observable<S>.untilFired(
        predicate: Predicate<in S>
    ): Observable<S> = takeUntil(predicate)

    /**
     * Returns the exception rather than throwing it, so each map branch throws it itself and it is
     * only created when a Loading status appears.
     */
    private fun getLoadingStateError(): IllegalStateException =
        IllegalStateException("Instance of loading status should never be returned from use cases")

    /**
     * UserApi.Factory calls go to an InstanceFactory holding a lambda. The lambda builds a
     * component from its argument through the template and wraps it in a new UserApiImpl.
     */
    companion object : UserApi.Factory by InstanceFactory({
        UserApiImpl(UserApiTemplate.createUserApi(it))
    })

}
