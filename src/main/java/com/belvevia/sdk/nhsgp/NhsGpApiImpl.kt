/*
 * Implements the NHS GP API by sending each call down one of three routes and reporting results
 * through the caller's output object. Eligibility and registration calls look up an interactor
 * provider by class and let the interactor run. Partial-registration validation enqueues a
 * callback-style call and maps its result onto output callbacks. Location, pharmacy and
 * prescription calls feed the request through an Rx transformer, drop Loading statuses, take the
 * first remaining status on the io scheduler and deliver it on main. Every route returns a
 * Disposable, and failures go to the shared error dispatcher.
 */
package com.belvevia.sdk.nhsgp

import com.belvevia.sdk.clinicalrecords.experimental.status.GetPharmaciesStatus
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.output.GetPharmaciesOutput
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.request.GetPharmaciesRequest
import com.belvevia.sdk.core.api.Callback
import com.belvevia.sdk.core.api.toDisposable
import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.NoArgInteractor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.nhsgp.experimental.NhsGpRxApi
import com.belvevia.sdk.nhsgp.experimental.request.GetDeliveryPharmaciesRequest
import com.belvevia.sdk.nhsgp.experimental.status.GetDeliveryPharmaciesStatus
import com.belvevia.sdk.nhsgp.experimental.status.GetGpahLocationDetailsStatus
import com.belvevia.sdk.nhsgp.experimental.status.GetPatientGpahLocationDetailsStatus
import com.belvevia.sdk.nhsgp.experimental.status.GetRepeatPrescriptionsStatus
import com.belvevia.sdk.nhsgp.experimental.status.ReorderRepeatStatus
import com.belvevia.sdk.nhsgp.onboarding.domain.output.CheckEligibilityOutput
import com.belvevia.sdk.nhsgp.onboarding.domain.output.GetEligibleCitiesOutput
import com.belvevia.sdk.nhsgp.onboarding.domain.output.GetGpahLocationDetailsOutput
import com.belvevia.sdk.nhsgp.onboarding.domain.output.GetPatientGpahLocationDetailsOutput
import com.belvevia.sdk.nhsgp.onboarding.domain.output.PreRegisterWithNhsOutput
import com.belvevia.sdk.nhsgp.onboarding.domain.output.RegisterWithNhsGpOutput
import com.belvevia.sdk.nhsgp.onboarding.domain.output.ValidatePartialNhsGpRegistrationOutput
import com.belvevia.sdk.nhsgp.onboarding.domain.request.CheckEligibilityRequest
import com.belvevia.sdk.nhsgp.onboarding.domain.request.GetGpahLocationDetailsRequest
import com.belvevia.sdk.nhsgp.onboarding.domain.request.GetPatientGpahLocationDetailsRequest
import com.belvevia.sdk.nhsgp.onboarding.domain.request.PreRegisterWithNhsRequest
import com.belvevia.sdk.nhsgp.onboarding.domain.request.RegisterWithNhsGpRequest
import com.belvevia.sdk.nhsgp.onboarding.domain.request.ValidatePartialNhsGpRegistrationRequest
import com.belvevia.sdk.nhsgp.onboarding.interactor.CheckEligibilityInteractor
import com.belvevia.sdk.nhsgp.onboarding.interactor.GetEligibleCitiesInteractor
import com.belvevia.sdk.nhsgp.onboarding.interactor.PreRegisterWithNhsInteractor
import com.belvevia.sdk.nhsgp.onboarding.interactor.RegisterWithNhsGpInteractor
import com.belvevia.sdk.nhsgp.onboarding.validation.ValidationError
import com.belvevia.sdk.nhsgp.onboarding.validation.ValidationResult
import com.belvevia.sdk.nhsgp.pharmacy.domain.output.GetDeliveryPharmaciesOutput
import com.belvevia.sdk.nhsgp.repeatprescription.domain.output.GetRepeatPrescriptionsOutput
import com.belvevia.sdk.nhsgp.repeatprescription.domain.output.ReorderRepeatPrescriptionOutput
import com.belvevia.sdk.nhsgp.repeatprescription.domain.request.GetRepeatPrescriptionsRequest
import com.belvevia.sdk.nhsgp.repeatprescription.domain.request.GetSingleRepeatPrescriptionRequest
import com.belvevia.sdk.nhsgp.repeatprescription.domain.request.ReorderRepeatPrescriptionRequest

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import javax.inject.Inject
import javax.inject.Provider

/**
 * All collaborators are constructor-injected. The two provider maps are keyed by interactor class,
 * and a lookup for a class with no entry throws NoSuchElementException from getValue rather than
 * returning null.
 */
class NhsGpApiImpl @Inject constructor(
        private val v2Api: NhsGpV2Api,
        private val interactorProviders: Map<Class<*>, @JvmSuppressWildcards Provider<Interactor<out Request, out Output>>>,
        private val rxApi: NhsGpRxApi, private val schedulers: RxJava2Schedulers,
        private val noArgInteractorProviders: Map<Class<*>, @JvmSuppressWildcards Provider<NoArgInteractor<out Output>>>,
        private val log: BabyLog,
        private val errorDispatcher: OutputErrorDispatcher) : NhsGpApi {

    /**
     * Created once and shared by every Rx method below. Throwing it inside an onNext lambda makes
     * RxJava dispose the stream and pass it to that subscription's error lambda, so it reaches
     * errorDispatcher. Its stack trace shows where this instance was constructed, not where it was
     * thrown.
     */
    private val loadingStatusError = IllegalStateException("Loading status should not hit the subscriber")

    /**
     * Runs whatever interactor is bound under the CheckEligibilityInteractor class key. The
     * interactor reports to output itself.
     */
    override fun checkEligibility(request: CheckEligibilityRequest, output: CheckEligibilityOutput): Disposable =
            executeInteractor(CheckEligibilityInteractor::class.java, request, output)

    /**
     * Uses the no-arg provider map, because this use case has no request object.
     */
    override fun getEligibleCities(output: GetEligibleCitiesOutput): Disposable {
        log.d("Executing nhs gp sdk no arg usecase with output %s", output.toString())
        // The map holds NoArgInteractor<out Output>, so the cast is unchecked and is needed before
        // execute can accept output.
        return (noArgInteractorProviders.getValue(GetEligibleCitiesInteractor::class.java).get() as NoArgInteractor<Output>).execute(output)
    }

    override fun validatePartialNhsGpRegistrationRequest(request: ValidatePartialNhsGpRegistrationRequest, output: ValidatePartialNhsGpRegistrationOutput):
            Disposable {
        // The same call object is enqueued and then turned into the returned Disposable, so
        // disposing it acts on this one request.
        val call = v2Api.validatePartialNhsGpRegistration(request)

        // onRequestExecuted is called before any result-specific callback. A result that is
        // neither Pass nor Failed gets only that call.
        call.enqueue(CallbackAdapter(onSuccess = { data ->
            output.onRequestExecuted()

            if (data == ValidationResult.Pass) {
                // Only a result equal to ValidationResult.Pass reaches the success callback.
                output.onPartialValidationSuccess()
            } else if (data is ValidationResult.Failed) {
                // A Failed result fans out into one output callback per error. A Failed result
                // with an empty list therefore produces only onRequestExecuted.
                dispatchValidationErrors(data.errors, output)
            }
        }, onError = {
            output.onRequestExecuted()
            errorDispatcher.dispatch(it, output)
        }))
        // Returned right after enqueue, so the result arrives later through CallbackAdapter.
        return call.toDisposable()
    }

    /**
     * Walks the list in order and makes one callback per entry. Three errors give three calls, and
     * a repeated error gives a repeated call.
     */
    private fun dispatchValidationErrors(list: List<ValidationError>, output: ValidatePartialNhsGpRegistrationOutput) {
        for (error in list) {
            when (error) {
                // InvalidInput is reported through the postcode callback.
                ValidationError.InvalidInput -> output.onPostcodeInvalidException()
                ValidationError.FirstNameInvalid -> output.onFirstNameInvalid()
                ValidationError.LastNameInvalid -> output.onLastNameInvalid()
                // A missing first line maps to onFirstLineOfAddressInvalid, while the second-line
                // case covers an invalid value.
                ValidationError.AddressFirstLineMissing -> output.onFirstLineOfAddressInvalid()
                ValidationError.AddressSecondLineInvalid -> output.onSecondLineOfAddressInvalid()
                ValidationError.CountyInvalid -> output.onCountyInvalid()
                ValidationError.CityInvalid -> output.onCityInvalid()
                // Missing date of birth and missing gender each go to their own callback,
                // onDateOfBirthInvalid and onGenderNotSpecifiedError.
                ValidationError.DateOfBirthMissing -> output.onDateOfBirthInvalid()
                ValidationError.GenderMissing -> output.onGenderNotSpecifiedError()
                ValidationError.PreviousNamesInvalid -> output.onPreviousNameInvalid()
                ValidationError.PhoneNumberInvalid -> output.onPhoneNumberInvalid()
                // A missing phone number gets onPhoneNumberEmpty, kept apart from
                // PhoneNumberInvalid's onPhoneNumberInvalid.
                ValidationError.PhoneNumberMissing -> output.onPhoneNumberEmpty()
            }
        }
    }

    /**
     * Runs the interactor bound under PreRegisterWithNhsInteractor through the shared
     * lookup-and-execute path.
     */
    override fun preRegisterWithNhs(request: PreRegisterWithNhsRequest, output: PreRegisterWithNhsOutput): Disposable =
            executeInteractor(PreRegisterWithNhsInteractor::class.java, request, output)

    /**
     * Runs the interactor bound under RegisterWithNhsGpInteractor in the same way.
     */
    override fun registerWithNhsGp(request: RegisterWithNhsGpRequest, output: RegisterWithNhsGpOutput): Disposable =
            executeInteractor(RegisterWithNhsGpInteractor::class.java, request, output)


    /**
     * Emits the request once into rxApi.gpahLocationDetails. If the transformer emits Loading,
     * Ready(location), the filter drops Loading and take(1) passes Ready, then disposes upstream,
     * so later statuses are ignored. subscribeOn still moves the upstream subscription to io even
     * though it sits after observeOn. If the transformer completes with only Loading statuses, no
     * output callback runs.
     */
    override fun getGpahLocationDetails(request: GetGpahLocationDetailsRequest, output: GetGpahLocationDetailsOutput): Disposable {
        return Observable.just(request)
                .compose(rxApi.gpahLocationDetails)
                .filter { it !is GetGpahLocationDetailsStatus.Loading }
                .take(1)
                .observeOn(schedulers.main())
                .subscribeOn(schedulers.io())
                .subscribe({
                    // with(it) lets each branch read location or throwable straight from the
                    // status. The Loading branch cannot be reached while the filter above is in
                    // place.
                    with(it) {
                        when (this) {
                            is GetGpahLocationDetailsStatus.Ready -> output.onGpahLocationDetailsReceived(location)
                            is GetGpahLocationDetailsStatus.Loading -> throw loadingStatusError
                            is GetGpahLocationDetailsStatus.Error -> errorDispatcher.dispatch(throwable, output)
                        }
                    }
                }, {
                    // Covers both upstream errors and anything thrown from the success lambda,
                    // including loadingStatusError.
                    errorDispatcher.dispatch(it, output)
                }
                )
    }

    /**
     * Same pipeline as getGpahLocationDetails, using the patientGpahLocationDetails transformer.
     */
    override fun getPatientGpahLocationDetails(request: GetPatientGpahLocationDetailsRequest, output: GetPatientGpahLocationDetailsOutput): Disposable {
        return Observable.just(request)
                .compose(rxApi.patientGpahLocationDetails)
                .filter { it !is GetPatientGpahLocationDetailsStatus.Loading }
                .take(1)
                .observeOn(schedulers.main())
                .subscribeOn(schedulers.io())
                .subscribe({
                    // Ready hands location to onPatientCityDetailsReceived, and an Error status
                    // goes to errorDispatcher just as a stream error does.
                    with(it) {
                        when (this) {
                            is GetPatientGpahLocationDetailsStatus.Ready -> output.onPatientCityDetailsReceived(location)
                            is GetPatientGpahLocationDetailsStatus.Loading -> throw loadingStatusError
                            is GetPatientGpahLocationDetailsStatus.Error -> errorDispatcher.dispatch(throwable, output)
                        }
                    }
                }, {
                    // Receives upstream errors and exceptions thrown from the success lambda.
                    errorDispatcher.dispatch(it, output)
                }
                )
    }

    /**
     * Same one-shot pipeline over rxApi.nhsPharmacies. Only the first non-Loading status is
     * delivered.
     */
    override fun getNhsPharmacies(request: GetPharmaciesRequest,
                                  output: GetPharmaciesOutput): Disposable = Observable.just(request)
            .compose(rxApi.nhsPharmacies)
            .filter { it !is GetPharmaciesStatus.Loading }
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                    {
                        // Ready passes its pharmacies to onFetchPharmaciesSuccess.
                        with(it) {
                            when (this) {
                                is GetPharmaciesStatus.Ready -> output.onFetchPharmaciesSuccess(pharmacies)
                                is GetPharmaciesStatus.Loading -> throw loadingStatusError
                                is GetPharmaciesStatus.Error -> errorDispatcher.dispatch(throwable, output)
                            }
                        }
                    },
                    { errorDispatcher.dispatch(it, output) }
            )

    /**
     * Same one-shot pipeline over rxApi.deliveryPharmacies.
     */
    override fun getDeliveryPharmacies(request: GetDeliveryPharmaciesRequest,
                                       output: GetDeliveryPharmaciesOutput): Disposable = Observable.just(request)
            .compose(rxApi.deliveryPharmacies)
            .filter { it !is GetDeliveryPharmaciesStatus.Loading }
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                    {
                        // Ready passes deliveryPharmacies to onGetDeliveryPharmacies.
                        with(it) {
                            when (this) {
                                is GetDeliveryPharmaciesStatus.Ready ->
                                    output.onGetDeliveryPharmacies(deliveryPharmacies)
                                is GetDeliveryPharmaciesStatus.Loading -> throw loadingStatusError
                                is GetDeliveryPharmaciesStatus.Error -> errorDispatcher.dispatch(throwable, output)
                            }
                        }
                    },
                    { errorDispatcher.dispatch(it, output) }
            )

    /**
     * Same one-shot pipeline over rxApi.patientRepeatPrescriptions.
     */
    override fun getRepeatPrescriptions(request: GetRepeatPrescriptionsRequest,
                                        output: GetRepeatPrescriptionsOutput): Disposable = Observable.just(request)
            .compose(rxApi.patientRepeatPrescriptions)
            .filter { it !is GetRepeatPrescriptionsStatus.Loading }
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                    {
                        // Ready passes the repeatPrescriptions collection to
                        // onRepeatPrescriptionsFetched.
                        with(it) {
                            when (this) {
                                is GetRepeatPrescriptionsStatus.Ready ->
                                    output.onRepeatPrescriptionsFetched(repeatPrescriptions)
                                is GetRepeatPrescriptionsStatus.Loading -> throw loadingStatusError
                                is GetRepeatPrescriptionsStatus.Error -> errorDispatcher.dispatch(throwable, output)
                            }
                        }
                    },
                    { errorDispatcher.dispatch(it, output) }
            )

    /**
     * Reuses GetRepeatPrescriptionsStatus and the same output callback as getRepeatPrescriptions.
     * An output shared by both calls cannot tell from the callback which request produced the
     * result.
     */
    override fun getSingleRepeatPrescription(request: GetSingleRepeatPrescriptionRequest,
                                             output: GetRepeatPrescriptionsOutput): Disposable = Observable.just(request)
            .compose(rxApi.singlePrescription)
            .filter { it !is GetRepeatPrescriptionsStatus.Loading }
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                    {
                        // Ready is delivered through onRepeatPrescriptionsFetched, just as for the
                        // full list.
                        with(it) {
                            when (this) {
                                is GetRepeatPrescriptionsStatus.Ready ->
                                    output.onRepeatPrescriptionsFetched(repeatPrescriptions)
                                is GetRepeatPrescriptionsStatus.Loading -> throw loadingStatusError
                                is GetRepeatPrescriptionsStatus.Error -> errorDispatcher.dispatch(throwable, output)
                            }
                        }
                    },
                    { errorDispatcher.dispatch(it, output) }
            )

    /**
     * Same one-shot pipeline over rxApi.reorderRepeatPrescription. Ready reports the accepted
     * repeatPrescription.
     */
    override fun reorderRepeatPrescription(request: ReorderRepeatPrescriptionRequest, output: ReorderRepeatPrescriptionOutput): Disposable =
            Observable.just(request)
                    .compose(rxApi.reorderRepeatPrescription)
                    .filter { it !is ReorderRepeatStatus.Loading }
                    .take(1)
                    .observeOn(schedulers.main())
                    .subscribeOn(schedulers.io())
                    .subscribe(
                            {
                                with(it) {
                                    when (this) {
                                        is ReorderRepeatStatus.Ready ->
                                            output.onReorderRepeatPrescriptionAccepted(repeatPrescription)
                                        // Loading is matched by value here rather than with is,
                                        // unlike the other status types.
                                        ReorderRepeatStatus.Loading -> throw loadingStatusError
                                        is ReorderRepeatStatus.Error -> errorDispatcher.dispatch(throwable, output)
                                    }
                                }
                            },
                            { errorDispatcher.dispatch(it, output) }
                    )

    /**
     * Logs the request's toString at debug level, fetches a provider for c and executes the
     * interactor with the given request and output. A class with no provider entry throws
     * NoSuchElementException.
     */
    private fun executeInteractor(c: Class<out Interactor<*, *>>,
                                  request: Request,
                                  output: Output): Disposable {
        log.d("Executing nhs gp sdk usecase with request object %s", request.toString())
        // The map holds Interactor<out Request, out Output>, so the unchecked cast is needed
        // before execute can take request and output.
        return (interactorProviders.getValue(c).get() as Interactor<Request, Output>).execute(request, output)
    }

    // Forwards the call's result and failure to the given functions.
    private class CallbackAdapter<T : Any>(val onSuccess: (T) -> Unit,
                                           val onError: (Throwable) -> Unit) : Callback<T> {
        /**
         * Forwards the failure to onError, which here calls onRequestExecuted and then the error
         * dispatcher.
         */
        override fun onException(error: Throwable) {
            onError.invoke(error)
        }

        /**
         * Forwards the value to onSuccess, which compares it with Pass and checks for Failed.
         */
        override fun onResult(data: T) {
            onSuccess.invoke(data)
        }
    }
}
