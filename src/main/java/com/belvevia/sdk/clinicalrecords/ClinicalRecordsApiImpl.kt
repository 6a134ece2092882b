/*
 * Implements ClinicalRecordsApi by sending each call down one of two paths: either to an injected
 * interactor looked up by its class in a provider map, or to a reactive transformer from
 * ClinicalRecordsRxApi whose status stream is turned into output callbacks. The stream-based
 * methods wrap the request in a one-item Observable, drop Loading statuses, keep the first
 * remaining status, subscribe on the io scheduler and deliver on the main scheduler. Error
 * statuses and stream failures both go to OutputErrorDispatcher together with the caller's output.
 * Each method returns a Disposable, so the caller can stop delivery to its output.
 */
package com.belvevia.sdk.clinicalrecords

import com.belvevia.common.util.exhaustive
import com.belvevia.sdk.clinicalrecords.allergy.domain.output.GetAllergiesOutput
import com.belvevia.sdk.clinicalrecords.allergy.domain.output.SaveAllergiesOutput
import com.belvevia.sdk.clinicalrecords.allergy.domain.request.GetAllergiesRequest
import com.belvevia.sdk.clinicalrecords.allergy.domain.request.SaveAllergiesRequest
import com.belvevia.sdk.clinicalrecords.allergy.interactor.GetAllergiesInteractor
import com.belvevia.sdk.clinicalrecords.allergy.interactor.SaveAllergiesInteractor
import com.belvevia.sdk.clinicalrecords.experimental.ClinicalRecordsRxApi
import com.belvevia.sdk.clinicalrecords.experimental.status.CheckClinicalTokenExpirationStatus
import com.belvevia.sdk.clinicalrecords.experimental.status.GetPatientWithClinicalRecordsStatus
import com.belvevia.sdk.clinicalrecords.experimental.status.GetPharmaciesStatus
import com.belvevia.sdk.clinicalrecords.experimental.status.SavePatientWithClinicalRecordsStatus
import com.belvevia.sdk.clinicalrecords.experimental.status.SavePharmacyStatus
import com.belvevia.sdk.clinicalrecords.login.interactor.FingerprintLogInInteractor
import com.belvevia.sdk.clinicalrecords.login.interactor.LogInClinicalRecordsInteractor
import com.belvevia.sdk.clinicalrecords.medication.interactor.GetMedicationsInteractor
import com.belvevia.sdk.clinicalrecords.medication.interactor.SaveMedicationsInteractor
import com.belvevia.sdk.clinicalrecords.medication.domain.output.GetMedicationsOutput
import com.belvevia.sdk.clinicalrecords.medication.domain.output.SaveMedicationsOutput
import com.belvevia.sdk.clinicalrecords.medication.domain.request.GetMedicationsRequest
import com.belvevia.sdk.clinicalrecords.medication.domain.request.SaveMedicationsRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.output.CheckClinicalTokenExpirationStateOutput
import com.belvevia.sdk.clinicalrecords.patient.domain.output.GetPatientWithClinicalRecordsOutput
import com.belvevia.sdk.clinicalrecords.patient.domain.output.LogInClinicalRecordsOutput
import com.belvevia.sdk.clinicalrecords.patient.domain.output.LogInClinicalRecordsWithFingerprintOutput
import com.belvevia.sdk.clinicalrecords.patient.domain.output.SaveChosenGpSurgeryOutput
import com.belvevia.sdk.clinicalrecords.patient.domain.output.SavePatientWithClinicalRecordsOutput
import com.belvevia.sdk.clinicalrecords.patient.domain.request.CheckClinicalTokenExpirationRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.request.CheckClinicalTokenExpirationStateRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.request.GetPatientWithClinicalRecordsRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.request.LogInClinicalRecordsRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.request.SaveChosenSurgeryRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.request.SavePatientWithClinicalRecordsRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.response.SavePatientWithClinicalRecordsError
import com.belvevia.sdk.clinicalrecords.patient.interactor.SaveChosenGpSurgeryInteractor
import com.belvevia.sdk.clinicalrecords.pharmacy.interactor.DeletePharmacyInteractor
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.output.DeletePharmacyOutput
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.output.GetPharmaciesOutput
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.output.SavePharmacyOutput
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.request.DeletePharmacyRequest
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.request.GetPharmaciesRequest
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.request.SavePharmacyRequest
import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.NoArgInteractor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Provider

/**
 * Both maps are keyed by interactor class and hold Providers, so an interactor is fetched through
 * get() at call time rather than held as a field. Lookups use getValue, so calling a method whose
 * class has no map entry throws NoSuchElementException instead of returning a null interactor.
 */
class ClinicalRecordsApiImpl @Inject constructor(
    private val interactorProviders: Map<Class<*>, @JvmSuppressWildcards Provider<Interactor<out Request, out Output>>>,
    private val noArgInteractorProviders: Map<Class<*>, @JvmSuppressWildcards Provider<NoArgInteractor<out Output>>>,
    private val clinicalRecordsRxApi: ClinicalRecordsRxApi,
    private val errorDispatcher: OutputErrorDispatcher,
    private val babyLog: BabyLog,
    private val schedulers: RxJava2Schedulers
) : ClinicalRecordsApi {

    /**
     * One instance is shared by every stream method. Loading is filtered out upstream, so the
     * branches that throw it exist only so the when expressions cover every status. If one were
     * ever reached, RxJava 2 sends an exception thrown in onNext to the error consumer, which
     * passes it to errorDispatcher.
     */
    private val loadingException = IllegalStateException("Loading status should not hit the subscriber")

    override fun checkClinicalTokenExpirationState(
        request: CheckClinicalTokenExpirationStateRequest,
        output: CheckClinicalTokenExpirationStateOutput
    ): Disposable {
        // The stream starts from the CheckClinicalTokenExpirationRequest object, and the request
        // argument is not used. Each when branch yields a lambda that .invoke() then runs, which
        // makes the when an expression that must cover every status. Example: emissions Loading,
        // Valid drop Loading, take(1) keeps Valid and then completes, and onClinicalTokenValid
        // runs on the main scheduler. An Invalid status becomes onClinicalTokenExpired with a new
        // Throwable rather than a call through the dispatcher.
        return Observable.just(CheckClinicalTokenExpirationRequest)
            .compose(clinicalRecordsRxApi.checkClinicalTokenExpiration())
            .filter { it !is CheckClinicalTokenExpirationStatus.Loading }
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                { status ->
                    when (status) {
                        is CheckClinicalTokenExpirationStatus.Valid -> { { output.onClinicalTokenValid() } }
                        is CheckClinicalTokenExpirationStatus.Invalid -> { { output.onClinicalTokenExpired(Throwable("Clinical token is expired")) } }
                        is CheckClinicalTokenExpirationStatus.Loading -> throw loadingException
                        is CheckClinicalTokenExpirationStatus.Error -> { { errorDispatcher.dispatch(status.throwable, output) } }
                    }.invoke()
                },
                { errorDispatcher.dispatch(it, output) }
            )
    }

    /**
     * Delegates to the interactor registered for DeletePharmacyInteractor, and the output gets its
     * callbacks from that interactor, not from this class.
     */
    override fun deletePharmacy(request: DeletePharmacyRequest, output: DeletePharmacyOutput): Disposable {
        return executeInteractor(DeletePharmacyInteractor::class.java, request, output)
    }

    /**
     * Same delegation as deletePharmacy, keyed by GetAllergiesInteractor.
     */
    override fun getAllergies(request: GetAllergiesRequest, output: GetAllergiesOutput): Disposable {
        return executeInteractor(GetAllergiesInteractor::class.java, request, output)
    }

    /**
     * Same delegation, keyed by GetMedicationsInteractor.
     */
    override fun getMedications(request: GetMedicationsRequest, output: GetMedicationsOutput): Disposable {
        return executeInteractor(GetMedicationsInteractor::class.java, request, output)
    }

    override fun getPatientWithClinicalRecords(
        request: GetPatientWithClinicalRecordsRequest,
        output: GetPatientWithClinicalRecordsOutput
    ): Disposable {
        // Follows the same filter, take(1) and scheduler chain as
        // checkClinicalTokenExpirationState, but passes the caller's request into the transformer.
        // An expired token has its own output callback here and does not go through
        // errorDispatcher. The Loading branch is an empty lambda instead of a throw, so if it were
        // reached nothing would be delivered.
        return Observable.just(request)
            .compose(clinicalRecordsRxApi.getPatientWithClinicalRecords())
            .filter { it !is GetPatientWithClinicalRecordsStatus.Loading }
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                { status ->
                    when (status) {
                        is GetPatientWithClinicalRecordsStatus.Ready -> { { output.onPatientWithClinicalRecordsReceived(status.patientWithClinicalRecords) } }
                        is GetPatientWithClinicalRecordsStatus.ClinicalTokenExpired -> { { output.onClinicalTokenExpired() } }
                        is GetPatientWithClinicalRecordsStatus.Error -> { { errorDispatcher.dispatch(status.throwable, output) } }
                        is GetPatientWithClinicalRecordsStatus.Loading -> { {} }
                    }.invoke()
                },
                { errorDispatcher.dispatch(it, output) }
            )
    }

    override fun getPharmacies(request: GetPharmaciesRequest, output: GetPharmaciesOutput): Disposable {
        // Same chain as the other stream methods. There is no token-expired status here, so Ready
        // and Error are the only outcomes that reach the output.
        return Observable.just(request)
            .compose(clinicalRecordsRxApi.getPharmacies())
            .filter { it !is GetPharmaciesStatus.Loading }
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                { status ->
                    when (status) {
                        is GetPharmaciesStatus.Ready -> { { output.onFetchPharmaciesSuccess(status.pharmacies) } }
                        is GetPharmaciesStatus.Loading -> throw loadingException
                        is GetPharmaciesStatus.Error -> { { errorDispatcher.dispatch(status.throwable, output) } }
                    }.invoke()
                },
                { errorDispatcher.dispatch(it, output) }
            )
    }

    /**
     * Delegates login to the interactor registered for LogInClinicalRecordsInteractor.
     */
    override fun logInClinicalRecords(request: LogInClinicalRecordsRequest, output: LogInClinicalRecordsOutput): Disposable {
        return executeInteractor(LogInClinicalRecordsInteractor::class.java, request, output)
    }

    /**
     * Takes no request, so it uses the no-argument map and logs the output's toString in place of
     * a request.
     */
    override fun logInClinicalRecordsWithFingerprint(output: LogInClinicalRecordsWithFingerprintOutput): Disposable {
        babyLog.d("Executing clinical records sdk no arg usecase with output %s", output.toString())
        // The cast to NoArgInteractor<Output> is unchecked because the map stores out-projected
        // types. It holds only if the provider under FingerprintLogInInteractor yields an
        // interactor that accepts this output type.
        @Suppress("UNCHECKED_CAST")
        val interactor = noArgInteractorProviders.getValue(FingerprintLogInInteractor::class.java).get() as NoArgInteractor<Output>
        return interactor.execute(output)
    }

    /**
     * Delegates to the interactor registered for SaveAllergiesInteractor.
     */
    override fun saveAllergies(request: SaveAllergiesRequest, output: SaveAllergiesOutput): Disposable {
        return executeInteractor(SaveAllergiesInteractor::class.java, request, output)
    }

    /**
     * The request type is SaveChosenSurgeryRequest, while the lookup key and output are
     * SaveChosenGpSurgeryInteractor and SaveChosenGpSurgeryOutput.
     */
    override fun saveChosenSurgery(request: SaveChosenSurgeryRequest, output: SaveChosenGpSurgeryOutput): Disposable {
        return executeInteractor(SaveChosenGpSurgeryInteractor::class.java, request, output)
    }

    /**
     * Delegates to the interactor registered for SaveMedicationsInteractor.
     */
    override fun saveMedications(request: SaveMedicationsRequest, output: SaveMedicationsOutput): Disposable {
        return executeInteractor(SaveMedicationsInteractor::class.java, request, output)
    }

    override fun savePatientWithClinicalRecords(
        request: SavePatientWithClinicalRecordsRequest,
        output: SavePatientWithClinicalRecordsOutput
    ): Disposable {
        // Unlike the other stream methods, this when is a statement that calls the output
        // directly, without lambdas. The Loading branch is an empty block, so even if it were
        // reached it would have no effect.
        return Observable.just(request)
            .compose(clinicalRecordsRxApi.savePatientWithClinicalRecords())
            .filter { it !is SavePatientWithClinicalRecordsStatus.Loading }
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                { status ->
                    when (status) {
                        is SavePatientWithClinicalRecordsStatus.Success -> output.onSavePatientWithClinicalRecordsSuccess()
                        is SavePatientWithClinicalRecordsStatus.Loading -> {}
                        is SavePatientWithClinicalRecordsStatus.Error -> {
                            // An Error status carries a list, and each item fires its own callback
                            // in list order, so one emission can call several output methods.
                            // Example: errors [InvalidPostcode, InvalidPhoneNumber] call
                            // onPostcodeIsInvalid and then onPhoneNumberIsInvalid. An empty list
                            // calls nothing, and each UnknownError item goes to errorDispatcher
                            // separately.
                            status.errors.forEach { error ->
                                when (error) {
                                    is SavePatientWithClinicalRecordsError.ClinicalTokenExpired ->
                                        output.onClinicalTokenExpired()
                                    is SavePatientWithClinicalRecordsError.InvalidPostcode ->
                                        output.onPostcodeIsInvalid()
                                    is SavePatientWithClinicalRecordsError.InvalidPhoneNumber ->
                                        output.onPhoneNumberIsInvalid()
                                    is SavePatientWithClinicalRecordsError.InvalidHeight ->
                                        output.onHeightIsInvalid()
                                    is SavePatientWithClinicalRecordsError.InvalidWeight ->
                                        output.onWeightIsInvalid()
                                    is SavePatientWithClinicalRecordsError.InvalidDateOfBirth ->
                                        output.onBirthdayIsInvalid()
                                    is SavePatientWithClinicalRecordsError.EmailAlreadyExists ->
                                        output.onEmailAlreadyExists()
                                    is SavePatientWithClinicalRecordsError.InvalidPhoneCountryCode ->
                                        output.onInvalidPhoneCountryCode()
                                    is SavePatientWithClinicalRecordsError.EmptyCountryCodeError -> {
                                        // Kept apart from InvalidPhoneCountryCode, so a missing
                                        // code and a wrong code reach different callbacks.
                                        output.onEmptyPhoneCountryCodeError()
                                    }
                                    is SavePatientWithClinicalRecordsError.AccountHolderMustBeAboveLegalLimit -> {
                                        // Passes on the message carried by the error, so the text
                                        // the caller shows comes from the error value.
                                        output.onAccountHolderMustBeAboveLegalLimit(error.message)
                                    }
                                    is SavePatientWithClinicalRecordsError.PreferredConsumerNetworkNotSpecified -> {
                                        // Passes the network id carried by the error, which lets
                                        // the caller confirm the change and identify which network
                                        // is meant.
                                        output.onConsumerNetworkChangeConfirmationRequired(error.newPreferredConsumerNetworkId)
                                    }
                                    is SavePatientWithClinicalRecordsError.UnknownError ->
                                        errorDispatcher.dispatch(error.throwable, output)
                                }.exhaustive
                            }
                        }
                    }
                },
                { errorDispatcher.dispatch(it, output) }
            )
    }

    override fun savePharmacy(request: SavePharmacyRequest, output: SavePharmacyOutput): Disposable {
        // Same single-status chain as getPharmacies. Ready hands the saved pharmacy from the
        // status to the output.
        return Observable.just(request)
            .compose(clinicalRecordsRxApi.savePharmacy())
            .filter { it !is SavePharmacyStatus.Loading }
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                { status ->
                    when (status) {
                        is SavePharmacyStatus.Ready -> { { output.onSavePharmacySuccess(status.pharmacy) } }
                        is SavePharmacyStatus.Loading -> throw loadingException
                        is SavePharmacyStatus.Error -> { { errorDispatcher.dispatch(status.throwable, output) } }
                    }.invoke()
                },
                { errorDispatcher.dispatch(it, output) }
            )
    }

    /**
     * The suppression covers the cast below, which is unchecked because the map values are
     * out-projected.
     */
    @Suppress("UNCHECKED_CAST")
    private fun executeInteractor(
        interactorClass: Class<out Interactor<*, *>>,
        request: Request,
        output: Output
    ): Disposable {
        // Logs the request's toString at debug level before the interactor runs, so anything that
        // toString includes ends up in the log.
        babyLog.d("Executing clinical records sdk usecase with request object %s", request.toString())
        // Casts to Interactor<Request, Output> so that execute can take the base types. This holds
        // only when the caller pairs the class with a matching request and output, as each public
        // method above does.
        val interactor = interactorProviders.getValue(interactorClass).get() as Interactor<Request, Output>
        // Returns the interactor's own Disposable, so cancelling it is up to that interactor and
        // is not handled by this class.
        return interactor.execute(request, output)
    }
}
