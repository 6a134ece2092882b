/*
 * Implements the user API by routing each call along one of three paths: an interactor looked up
 * by its class in the injected provider map, an RxJava pipeline built on UserRxApi, or an enqueued
 * Call from UserV2Api for the queue status check. The Rx calls wrap the request in a one-item
 * Observable, compose the matching UserRxApi transformer, drop Loading statuses with a per-family
 * predicate, keep the first remaining status, subscribe on the io scheduler and deliver on the
 * main one. A per-call handler or mapper turns that status into a deferred action that calls the
 * caller's output, while Error statuses and stream failures both go to the shared
 * OutputErrorDispatcher together with that same output. Loading statuses are meant to be removed
 * by the filter before any mapper sees them; the mappers' Loading branches throw
 * loadingStateError, and the delete mapper instead returns LoadingStateGuard, which throws when
 * run. Every public method returns a Disposable.
 */
package com.belvevia.sdk.user

import com.belvevia.orbit.domain.datalayer.RepositoryCommand.GetFresh
import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.core.api.Call
import com.belvevia.sdk.core.api.Callback
import com.belvevia.sdk.core.api.toDisposable
import com.belvevia.sdk.core.exception.AuthenticationException
import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.core.usecase.subscribeAsLegacyApi
import com.belvevia.sdk.user.address.addaddress.AddAddressInteractor
import com.belvevia.sdk.user.address.domain.output.AddAddressOutput
import com.belvevia.sdk.user.address.domain.output.GetAddressesOutput
import com.belvevia.sdk.user.address.domain.request.AddAddressRequest
import com.belvevia.sdk.user.address.domain.request.GetAddressesRequest
import com.belvevia.sdk.user.configuration.domain.output.LoadSessionConfigurationOutput
import com.belvevia.sdk.user.configuration.domain.request.LoadSessionConfigurationRequest
import com.belvevia.sdk.user.consumernetwork.domain.output.AddConsumerNetworkOutput
import com.belvevia.sdk.user.consumernetwork.domain.output.GetConsumerNetworksOutput
import com.belvevia.sdk.user.consumernetwork.domain.output.SwitchConsumerNetworkOutput
import com.belvevia.sdk.user.consumernetwork.domain.request.AddConsumerNetworkRequest
import com.belvevia.sdk.user.consumernetwork.domain.request.GetConsumerNetworksRequest
import com.belvevia.sdk.user.consumernetwork.domain.request.SwitchConsumerNetworkRequest
import com.belvevia.sdk.user.consumernetwork.interactors.AddConsumerNetworkInteractor
import com.belvevia.sdk.user.consumernetwork.interactors.GetConsumerNetworksInteractor
import com.belvevia.sdk.user.consumernetwork.interactors.SwitchConsumerNetworkInteractor
import com.belvevia.sdk.user.enrollment.domain.output.CheckQueueStatusOutput
import com.belvevia.sdk.user.enrollment.domain.output.GetDemographicRecordsOutput
import com.belvevia.sdk.user.enrollment.domain.output.GetIdentityVerificationStatusOutput
import com.belvevia.sdk.user.enrollment.domain.output.SaveHealthcareIdentifierOutput
import com.belvevia.sdk.user.enrollment.domain.output.SendDemographicOutput
import com.belvevia.sdk.user.enrollment.domain.output.VerifyIdentityOutput
import com.belvevia.sdk.user.enrollment.domain.request.CheckQueueStatusRequest
import com.belvevia.sdk.user.enrollment.domain.request.GetDemographicRecordsRequest
import com.belvevia.sdk.user.enrollment.domain.request.SaveHealthcareIdentifierRequest
import com.belvevia.sdk.user.enrollment.domain.request.SendDemographicRequest
import com.belvevia.sdk.user.enrollment.domain.request.VerifyIdentityRequest
import com.belvevia.sdk.user.enrollment.domain.response.QueueStatusResult
import com.belvevia.sdk.user.enrollment.identity.VerifyIdentityInteractor
import com.belvevia.sdk.user.experimental.UserRxApi
import com.belvevia.sdk.user.experimental.status.DeletePatientStatus
import com.belvevia.sdk.user.experimental.status.GetAddressesStatus
import com.belvevia.sdk.user.experimental.status.GetDemographicRecordsStatus
import com.belvevia.sdk.user.experimental.status.GetIdentityVerificationStatus
import com.belvevia.sdk.user.experimental.status.GetLoggedInPatientStatus
import com.belvevia.sdk.user.experimental.status.GetPatientStatus
import com.belvevia.sdk.user.experimental.status.GetPatientsStatus
import com.belvevia.sdk.user.experimental.status.LoadSessionConfigurationStatus
import com.belvevia.sdk.user.experimental.status.SaveHealthcareIdentifierStatus
import com.belvevia.sdk.user.experimental.status.SavePatientStatus
import com.belvevia.sdk.user.experimental.status.SendDemographicStatus
import com.belvevia.sdk.user.idverification.domain.request.GetIdentityVerificationStatusRequest
import com.belvevia.sdk.user.patient.interactor.AddFamilyMemberInteractor
import com.belvevia.sdk.user.patient.domain.output.AddFamilyMemberOutput
import com.belvevia.sdk.user.patient.domain.output.DeletePatientOutput
import com.belvevia.sdk.user.patient.domain.output.GetAvailablePatientsOutput
import com.belvevia.sdk.user.patient.domain.output.GetLoggedInPatientOutput
import com.belvevia.sdk.user.patient.domain.output.GetPatientOutput
import com.belvevia.sdk.user.patient.domain.output.SavePatientOutput
import com.belvevia.sdk.user.patient.domain.request.AddFamilyMemberRequest
import com.belvevia.sdk.user.patient.domain.request.DeletePatientRequest
import com.belvevia.sdk.user.patient.domain.request.GetAvailablePatientsRequest
import com.belvevia.sdk.user.patient.domain.request.GetLoggedInPatientRequest
import com.belvevia.sdk.user.patient.domain.request.GetPatientRequest
import com.belvevia.sdk.user.patient.domain.request.GetPatientsRequest
import com.belvevia.sdk.user.patient.domain.request.SavePatientRequest

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

import javax.inject.Inject
import javax.inject.Provider

import org.json.JSONException

/**
 * Implementation of [UserApi] relying on [UserRxApi].
 *
 * Each nested mapper takes its own output and the outer instance, so one UserApiImpl serves many
 * calls with separate outputs.
 */
internal class UserApiImpl @Inject internal constructor(
    private val interactorProviders: Map<Class<*>, @JvmSuppressWildcards Provider<Interactor<out Request, out Output>>>,
    private val rxApi: UserRxApi,
    private val errorDispatcher: OutputErrorDispatcher,
    private val schedulers: RxJava2Schedulers,
    private val log: BabyLog,
    private val accountsGateway: UserAccountsGateway,
    private val userV2Api: UserV2Api
) : UserApi {

    /**
     * One exception instance is created per UserApiImpl and thrown by the Loading branch of every
     * handler and mapper except the delete one. Because it is a JVM exception built here, its
     * stack trace is the one captured at construction, not at the throw site. It is only reached
     * if a Loading status gets past the filter placed before the handler.
     */
    private val loadingStateError = IllegalStateException("Loading state should not hit the subscriber")

    /**
     * Shared path for the interactor-based calls. getValue throws NoSuchElementException when no
     * provider is bound for interactorClass, and get() is called on every invocation, so whether
     * an interactor instance is reused depends on the binding behind that provider.
     */
    @Throws(JSONException::class)
    private fun executeInteractor(
        interactorClass: Class<out Interactor<*,*>>,
        request: Request,
        output: Output): Disposable {
        // The request's toString is the %s argument, so whatever that toString includes ends up in
        // the debug log for every interactor call.
        log.d("Executing user sdk usecase with request object %s", request.toString())
        // The unchecked cast widens the interactor to Interactor<Request, Output> so the
        // base-typed request and output can be passed. Nothing here checks that they match the
        // interactor's declared types, so each public method must pair the interactor class with
        // its own request and output types; a mismatch would only fail later inside execute.
        val interactor: Interactor<Request, Output> = interactorProviders.getValue(interactorClass).get() as Interactor<Request, Output>
        // The interactor runs the work and reports through output; its Disposable goes straight
        // back to the caller with nothing added.
        return interactor.execute(request, output)
    }

    /**
     * Delegates to the interactor bound under AddAddressInteractor; addConsumerNetwork,
     * addFamilyMember, getConsumerNetworks, switchConsumerNetwork and verifyIdentity follow the
     * same pattern with their own interactor classes.
     */
    @Throws(JSONException::class)
    override fun addAddress(request: AddAddressRequest, output: AddAddressOutput): Disposable {
        return executeInteractor(AddAddressInteractor::class.java, request, output)
    }

    @Throws(JSONException::class)
    override fun addConsumerNetwork(request: AddConsumerNetworkRequest,
                                    output: AddConsumerNetworkOutput): Disposable {
        return executeInteractor(AddConsumerNetworkInteractor::class.java, request, output)
    }

    @Throws(JSONException::class)
    override fun addFamilyMember(request: AddFamilyMemberRequest,
                                 output: AddFamilyMemberOutput): Disposable {
        return executeInteractor(AddFamilyMemberInteractor::class.java, request, output)
    }

    /**
     * Unlike the Rx-based methods, this one uses a Call from userV2Api with callbacks. No
     * scheduler is applied here, so the output methods run on whatever thread the Call uses to
     * deliver its result.
     */
    override fun checkQueueStatus(request: CheckQueueStatusRequest, output: CheckQueueStatusOutput): Disposable {
        val call: Call<QueueStatusResult> = userV2Api.checkQueueStatus(request)
        // CallbackAdapter splits the Callback into two lambdas: a result goes to
        // QueueStatusResultHandler, which calls one output method per result value, and any
        // exception goes to errorDispatcher with the same output.
        call.enqueue(CallbackAdapter(QueueStatusResultHandler(output), { error ->
            errorDispatcher.dispatch(error, output)
        }))

        // Returned after enqueue, so the call is already in flight when the caller gets the
        // Disposable from the Call's toDisposable extension.
        return call.toDisposable()
    }

    /**
     * Takes the first non-Loading delete status and hands it to DeletePatientStatusMapper, which
     * subscribeAsLegacyApi adapts into the success consumer. Failures of the stream itself reach
     * the second consumer and are dispatched with output.
     */
    override fun deletePatient(
        request: DeletePatientRequest,
        output: DeletePatientOutput
    ) = Observable.just(request)
        .compose(rxApi.deletePatient())
        .filter(DeletePatientNotLoadingPredicate.IS_NOT_LOADING)
        .take(1)
        .observeOn(schedulers.main())
        .subscribeOn(schedulers.io())
        .subscribe(DeletePatientStatusMapper(output)
            .subscribeAsLegacyApi(), Consumer { errorDispatcher.dispatch(it, output) })

    /**
     * The caller's request is not sent upstream: rxApi.getPatients always receives a
     * GetPatientsRequest with GetFresh, and the caller's request is read only for
     * includeAdultFamilyMembers inside the handler.
     */
    override fun getAvailablePatients(
        request: GetAvailablePatientsRequest,
        output: GetAvailablePatientsOutput
    ): Disposable {
        val getRequest = GetPatientsRequest(GetFresh)
        // Built once per call, holding this call's request and output, so the filtering in the
        // success action sees this call's flag.
        val handler = AvailablePatientsStatusHandler(this, request, output)
        // Differs from the other Rx methods: the status is turned into an action inside map, which
        // comes before observeOn, so the handler and its blockingGet run before the switch to the
        // main scheduler and only the returned action runs on main. Any exception thrown by the
        // handler, including loadingStateError or a failure from blockingGet, ends the stream and
        // reaches the error consumer, which dispatches it with output.
        return Observable.just(getRequest)
            .compose(rxApi.getPatients())
            .filter(PatientsNotLoadingPredicate.IS_NOT_LOADING)
            .take(1)
            .map { status -> handler(status) }
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                Consumer { action -> action() },
                Consumer { errorDispatcher.dispatch(it, output) })
    }

    @Throws(JSONException::class)
    override fun getConsumerNetworks(request: GetConsumerNetworksRequest,
                                     output: GetConsumerNetworksOutput): Disposable {
        return executeInteractor(GetConsumerNetworksInteractor::class.java, request, output)
    }

    /**
     * GetAddressesNotLoadingPredicate is an object and is passed directly, while the generic
     * predicates are passed through their IS_NOT_LOADING field; either way only the Loading
     * subtype of this status family is dropped.
     */
    override fun getDeliveryAddresses(request: GetAddressesRequest,
                                      output: GetAddressesOutput): Disposable {
        // subscribeOn placed after observeOn still moves the upstream subscription, including
        // Observable.just and any composed work that does not switch threads itself, onto the io
        // scheduler, while observeOn moves delivery of the status to the main scheduler.
        return Observable.just(request)
            .compose(rxApi.getDeliveryAddresses())
            .filter(GetAddressesNotLoadingPredicate)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(GetAddressesStatusMapper(this, output).subscribeAsLegacyApi(),
                Consumer { errorDispatcher.dispatch(it, output) })
    }

    override fun getDemographicRecords(request: GetDemographicRecordsRequest,
                                        output: GetDemographicRecordsOutput): Disposable {
        // take(1) completes after the first status that passes the filter and disposes the
        // upstream, so at most one status, and with it at most one output callback, is delivered
        // per call.
        return Observable.just(request)
            .compose(rxApi.getDemographicRecordsStatus())
            .filter(DemographicRecordsNotLoadingPredicate.IS_NOT_LOADING)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(GetDemographicRecordsStatusHandler(this, output).subscribeAsLegacyApi(),
                Consumer { errorDispatcher.dispatch(it, output) })
    }

    /**
     * Takes no request: every call builds a GetIdentityVerificationStatusRequest with GetFresh,
     * and a Ready status hands its statusCheck to onStatusFetched.
     */
    override fun getIdentityVerificationStatus(
        output: GetIdentityVerificationStatusOutput): Disposable {
        return Observable.just(GetIdentityVerificationStatusRequest(GetFresh))
            .compose(rxApi.getIdentityVerificationStatus())
            .filter(IdentityVerificationNotLoadingPredicate.IS_NOT_LOADING)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(IdentityVerificationStatusHandler(this, output).subscribeAsLegacyApi(),
                Consumer { errorDispatcher.dispatch(it, output) })
    }

    /**
     * Builds a GetLoggedInPatientRequest with no arguments; the handler routes an
     * AuthenticationException.NotLoggedIn error to onPatientNotLoggedIn instead of the dispatcher.
     */
    override fun getLoggedInPatient(
        output: GetLoggedInPatientOutput
    ) = Observable.just(GetLoggedInPatientRequest())
        .compose(rxApi.getLoggedInPatient())
        .filter(GetLoggedInPatientNotLoadingPredicate)
        .take(1)
        .observeOn(schedulers.main())
        .subscribeOn(schedulers.io())
        .subscribe(
            LoggedInPatientStatusHandler(this, output).subscribeAsLegacyApi(),
            Consumer { errorDispatcher.dispatch(it, output) }
        )

    /**
     * Expression body, so the return type is inferred from subscribe as Disposable, the same as
     * the block-bodied methods declare.
     */
    override fun getPatient(
        request: GetPatientRequest,
        output: GetPatientOutput
    ) = Observable.just(request)
        .compose(rxApi.getPatient())
        .filter(GetPatientNotLoadingPredicate)
        .take(1)
        .observeOn(schedulers.main())
        .subscribeOn(schedulers.io())
        .subscribe(GetPatientStatusHandler(this, output).subscribeAsLegacyApi(),
            Consumer { errorDispatcher.dispatch(it, output) })

    /**
     * Ready delivers status.sessionConfiguration to onSessionConfigurationLoaded; an Error status
     * and a stream failure both end in errorDispatcher with the same output.
     */
    override fun loadSessionConfiguration(request: LoadSessionConfigurationRequest,
                                          output: LoadSessionConfigurationOutput): Disposable {
       return  Observable.just(request)
           .compose(rxApi.loadSessionConfiguration())
           .filter(LoadSessionConfigurationNotLoadingPredicate)
           .take(1)
           .observeOn(schedulers.main())
           .subscribeOn(schedulers.io())
           .subscribe(SessionConfigurationStatusMapper(this, output).subscribeAsLegacyApi(),
                   Consumer { errorDispatcher.dispatch(it, output) })
    }

    /**
     * Uses NotLoadingHealthcareIdentifierPredicate from the private companion object. Besides
     * Ready and Error, an InvalidHealthcareIdentifier status gets its own output callback.
     */
    override fun saveHealthcareIdentifier(
        request: SaveHealthcareIdentifierRequest,
        output: SaveHealthcareIdentifierOutput
    ): Disposable {
        return Observable.just(request)
                .compose(rxApi.saveHealthcareIdentifier())
                .filter(NotLoadingHealthcareIdentifierPredicate)
                .take(1)
                .observeOn(schedulers.main())
                .subscribeOn(schedulers.io())
                .subscribe(
                        SaveHealthcareIdentifierStatusHandler(this, output).subscribeAsLegacyApi(),
                        Consumer { errorDispatcher.dispatch(it, output) })
    }

    /**
     * Validation failures arrive as separate SavePatientStatus subtypes rather than as stream
     * errors, so the mapper calls a distinct output method for each and only the Error status goes
     * to the dispatcher.
     */
    override fun savePatient(
        request: SavePatientRequest,
        output: SavePatientOutput
    ): Disposable {
        return Observable.just(request)
            .compose(rxApi.savePatient())
            .filter(NotLoadingPatientPredicate)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                SavePatientStatusMapper(this, output).subscribeAsLegacyApi(),
                Consumer { errorDispatcher.dispatch(it, output) })
    }

    /**
     * Ready carries nothing used here: success only triggers onSendDemographicSuccess with no
     * arguments.
     */
    override fun sendDemographicRecords(request: SendDemographicRequest,
                                        output: SendDemographicOutput): Disposable {
        return Observable.just(request)
            .compose(rxApi.sendDemographic())
            .filter(SendDemographicNotLoadingPredicate)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                SendDemographicStatusMapper(this, output).subscribeAsLegacyApi(),
                Consumer { errorDispatcher.dispatch(it, output) })
    }

    @Throws(JSONException::class)
    override fun switchConsumerNetwork(request: SwitchConsumerNetworkRequest,
                                       output: SwitchConsumerNetworkOutput): Disposable {
        return executeInteractor(SwitchConsumerNetworkInteractor::class.java, request, output)
    }

    @Throws(JSONException::class)
    override fun verifyIdentity(request: VerifyIdentityRequest,
                                output: VerifyIdentityOutput): Disposable {
        return executeInteractor(VerifyIdentityInteractor::class.java, request, output)
    }

  /**
   * Holds two predicates as singleton objects; each returns false only for the one Loading subtype
   * it names.
   */
  private companion object {

    object NotLoadingPatientPredicate : Predicate<UseCaseStatus> {

      override fun test(t: UseCaseStatus): Boolean {
        // A status from any other family also returns true, so the check relies on the pipeline
        // feeding only SavePatientStatus values; the same holds for every NotLoading predicate in
        // this class.
        return t !is SavePatientStatus.Loading
      }
    }

    object NotLoadingHealthcareIdentifierPredicate : Predicate<UseCaseStatus> {

      override fun test(t: UseCaseStatus): Boolean {
        return t !is SaveHealthcareIdentifierStatus.Loading
      }
    }
  }

  /**
   * Maps a GetPatientStatus to a deferred action. Building the action does not touch output; the
   * output or dispatcher is only called when the subscriber runs the action.
   */
  private class GetPatientStatusHandler(
    private val outer: UserApiImpl,
    private val output: GetPatientOutput
  ) : (GetPatientStatus) -> () -> Unit {

    /**
     * The action classes are nested, not inner, so they keep an explicit handler reference to
     * reach its private output and, through outer, the private errorDispatcher.
     */
    private class GetPatientSuccessAction(
      private val handler: GetPatientStatusHandler,
      private val status: GetPatientStatus.Ready
    ) : () -> Unit {
      override fun invoke() {
        handler.output.onGetPatientSuccess(status.patient)
      }
    }

    private class GetPatientErrorAction(
      private val handler: GetPatientStatusHandler,
      private val status: GetPatientStatus.Error
    ) : () -> Unit {
      override fun invoke() {
        handler.outer.errorDispatcher.dispatch(status.throwable, handler.output)
      }
    }

    /**
     * A when expression with no else branch, so adding a GetPatientStatus subtype stops
     * compilation until a branch is added here. The Loading branch throws while mapping, before
     * any action exists.
     */
    override fun invoke(status: GetPatientStatus): () -> Unit = when (status) {
      is GetPatientStatus.Ready -> GetPatientSuccessAction(this, status)
      is GetPatientStatus.Error -> GetPatientErrorAction(this, status)
      is GetPatientStatus.Loading -> throw outer.loadingStateError
    }
  }

  /**
   * Same shape as GetPatientStatusHandler: one action per status, with Error forwarded to the
   * outer dispatcher.
   */
  private class SendDemographicStatusMapper(
    private val outer: UserApiImpl,
    private val output: SendDemographicOutput
  ) : (SendDemographicStatus) -> () -> Unit {

    /**
     * Holds only the mapper because the Ready status carries nothing passed to output.
     */
    private class SendDemographicSuccessAction(
      private val mapper: SendDemographicStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onSendDemographicSuccess()
      }
    }

    private class SendDemographicErrorAction(
      private val mapper: SendDemographicStatusMapper,
      private val status: SendDemographicStatus.Error
    ) : () -> Unit {
      override fun invoke() {
        mapper.outer.errorDispatcher.dispatch(
            status.throwable, mapper.output
        )
      }
    }

    override fun invoke(status: SendDemographicStatus): () -> Unit = when (status) {
      is SendDemographicStatus.Ready -> SendDemographicSuccessAction(this)
      is SendDemographicStatus.Error -> SendDemographicErrorAction(this, status)
      is SendDemographicStatus.Loading -> throw outer.loadingStateError
    }
  }

  /**
   * Maps a session configuration status to an action; Ready and Error each keep the status to read
   * its payload or throwable when run.
   */
  private class SessionConfigurationStatusMapper(
    private val outer: UserApiImpl,
    private val output: LoadSessionConfigurationOutput
  ) : (LoadSessionConfigurationStatus) -> () -> Unit {

    private class SessionConfigurationReadyAction(
      private val mapper: SessionConfigurationStatusMapper,
      private val status: LoadSessionConfigurationStatus.Ready
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onSessionConfigurationLoaded(
            status.sessionConfiguration
        )
      }
    }

    private class SessionConfigurationErrorAction(
      private val mapper: SessionConfigurationStatusMapper,
      private val status: LoadSessionConfigurationStatus.Error
    ) : () -> Unit {
      override fun invoke() {
        mapper.outer.errorDispatcher
            .dispatch(status.throwable, mapper.output)
      }
    }

    override fun invoke(
      status: LoadSessionConfigurationStatus
    ): () -> Unit =
      when (status) {
        is LoadSessionConfigurationStatus.Ready -> SessionConfigurationReadyAction(
            this,
            status
        )
        is LoadSessionConfigurationStatus.Error -> SessionConfigurationErrorAction(
            this,
            status
        )
        is LoadSessionConfigurationStatus.Loading -> throw outer.loadingStateError
      }
  }

  /**
   * Each validation status maps to its own action class that calls exactly one output method. Only
   * AccountHolderMustBeAboveLegalLimit passes data on, and Error is the only case sent to the
   * dispatcher.
   */
  private class SavePatientStatusMapper(
    private val outer: UserApiImpl,
    private val output: SavePatientOutput
  ) : (SavePatientStatus) -> () -> Unit {

    private class EmptyPhoneAction(
      private val mapper: SavePatientStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onEmptyPhoneError()
      }
    }

    private class InvalidPhoneAction(
      private val mapper: SavePatientStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onInvalidPhoneError()
      }
    }

    private class InvalidHeightAction(
      private val mapper: SavePatientStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onInvalidHeightError()
      }
    }

    private class InvalidWeightAction(
      private val mapper: SavePatientStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onInvalidWeightError()
      }
    }

    private class EmptyFirstNameAction(
      private val mapper: SavePatientStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onEmptyFirstNameError()
      }
    }

    private class EmptyLastNameAction(
      private val mapper: SavePatientStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onEmptyLastNameError()
      }
    }

    private class EmptyEmailAction(
      private val mapper: SavePatientStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onEmptyEmailError()
      }
    }

    private class InvalidEmailAction(
      private val mapper: SavePatientStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onInvalidEmailError()
      }
    }

    private class InvalidBirthdayAction(
      private val mapper: SavePatientStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onInvalidBirthdayError()
      }
    }

    private class EmptyPhoneCountryCodeAction(
      private val mapper: SavePatientStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onEmptyPhoneCountryCodeError()
      }
    }

    private class InvalidPhoneCountryCodeAction(
      private val mapper: SavePatientStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onInvalidPhoneCountryCode()
      }
    }

    /**
     * Keeps the status because its errorMessage is handed to the output.
     */
    private class AccountHolderBelowLegalLimitAction(
      private val mapper: SavePatientStatusMapper,
      private val status: SavePatientStatus.AccountHolderMustBeAboveLegalLimit
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onAccountHolderMustBeAboveLegalLimit(
            status.errorMessage
        )
      }
    }

    private class EmailMustDifferFromOwnerAction(
      private val mapper: SavePatientStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onEmailMustBeDifferentFromAccountOwner()
      }
    }

    private class SavePatientSuccessAction(
      private val mapper: SavePatientStatusMapper,
      private val status: SavePatientStatus.Ready
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onSavePatientSuccess(status.patient)
      }
    }

    private class SavePatientErrorAction(
      private val mapper: SavePatientStatusMapper,
      private val status: SavePatientStatus.Error
    ) : () -> Unit {
      override fun invoke() {
        mapper.outer.errorDispatcher.dispatch(status.throwable, mapper.output)
      }
    }

    private class EmailAlreadyExistsAction(
      private val mapper: SavePatientStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onEmailAlreadyExists()
      }
    }

    /**
     * No else branch, so a new SavePatientStatus subtype must get a branch here for this to
     * compile. Example: an EmptyFirstNameError status becomes EmptyFirstNameAction, whose run
     * calls output.onEmptyFirstNameError() and sends nothing to the dispatcher; an
     * InvalidPhoneCountryCode status ends in onInvalidPhoneCountryCode, a method name without the
     * Error suffix.
     */
    override fun invoke(status: SavePatientStatus): () -> Unit {
      return when (status) {
        is SavePatientStatus.EmptyPhoneError -> EmptyPhoneAction(this)
        is SavePatientStatus.InvalidPhoneError -> InvalidPhoneAction(this)
        is SavePatientStatus.InvalidHeightError -> InvalidHeightAction(this)
        is SavePatientStatus.InvalidWeightError -> InvalidWeightAction(this)
        is SavePatientStatus.EmptyFirstNameError -> EmptyFirstNameAction(this)
        is SavePatientStatus.EmptyLastNameError -> EmptyLastNameAction(this)
        is SavePatientStatus.InvalidEmailError -> InvalidEmailAction(this)
        is SavePatientStatus.EmptyEmailError -> EmptyEmailAction(this)
        is SavePatientStatus.EmailAlreadyExists -> EmailAlreadyExistsAction(this)
        is SavePatientStatus.InvalidBirthdayError -> InvalidBirthdayAction(this)
        is SavePatientStatus.EmptyPhoneCountryCodeError -> EmptyPhoneCountryCodeAction(this)
        is SavePatientStatus.InvalidPhoneCountryCode -> InvalidPhoneCountryCodeAction(this)
        is SavePatientStatus.AccountHolderMustBeAboveLegalLimit ->
          AccountHolderBelowLegalLimitAction(this, status)
        is SavePatientStatus.EmailMustBeDifferentFromAccountOwner ->
          EmailMustDifferFromOwnerAction(this)
        is SavePatientStatus.Ready -> SavePatientSuccessAction(this, status)
        is SavePatientStatus.Loading -> throw outer.loadingStateError
        is SavePatientStatus.Error -> SavePatientErrorAction(this, status)
      }
    }
  }

  /**
   * Ready hands status.addressList to onAddressesFetchSuccess; Error goes to the outer dispatcher
   * with this mapper's output.
   */
  private class GetAddressesStatusMapper(
    private val outer: UserApiImpl,
    private val output: GetAddressesOutput
  ) : (GetAddressesStatus) -> () -> Unit {

    private class GetAddressesSuccessAction(
      private val mapper: GetAddressesStatusMapper,
      private val status: GetAddressesStatus.Ready
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onAddressesFetchSuccess(
            status.addressList
        )
      }
    }

    private class GetAddressesErrorAction(
      private val mapper: GetAddressesStatusMapper,
      private val status: GetAddressesStatus.Error
    ) : () -> Unit {
      override fun invoke() {
        mapper.outer.errorDispatcher.dispatch(status.throwable, mapper.output)
      }
    }

    override fun invoke(status: GetAddressesStatus): () -> Unit {
      return when (status) {
        is GetAddressesStatus.Ready -> GetAddressesSuccessAction(this, status)
        is GetAddressesStatus.Error -> GetAddressesErrorAction(this, status)
        is GetAddressesStatus.Loading -> throw outer.loadingStateError
      }
    }
  }

  /**
   * Returns false only for GetPatientStatus.Loading; every other value, including statuses of
   * other families, returns true. Unlike the companion predicates this object is not private.
   */
  object GetPatientNotLoadingPredicate : Predicate<UseCaseStatus> {
    override fun test(response: UseCaseStatus): Boolean {
      return when (response) {
        is GetPatientStatus.Loading -> false
        else -> true
      }
    }
  }

  /**
   * Same rule for LoadSessionConfigurationStatus.Loading.
   */
  object LoadSessionConfigurationNotLoadingPredicate : Predicate<UseCaseStatus> {
    override fun test(response: UseCaseStatus): Boolean {
      return when (response) {
        is LoadSessionConfigurationStatus.Loading -> false
        else -> true
      }
    }
  }

  /**
   * Same rule for GetAddressesStatus.Loading.
   */
  object GetAddressesNotLoadingPredicate : Predicate<UseCaseStatus> {
    override fun test(response: UseCaseStatus): Boolean {
      return when (response) {
        is GetAddressesStatus.Loading -> false
        else -> true
      }
    }
  }

  /**
   * Same rule for GetLoggedInPatientStatus.Loading.
   */
  object GetLoggedInPatientNotLoadingPredicate : Predicate<UseCaseStatus> {
    override fun test(response: UseCaseStatus): Boolean {
      return when (response) {
        is GetLoggedInPatientStatus.Loading -> false
        else -> true
      }
    }
  }

  /**
   * Same rule for SendDemographicStatus.Loading.
   */
  object SendDemographicNotLoadingPredicate : Predicate<UseCaseStatus> {
    override fun test(response: UseCaseStatus): Boolean {
      return when (response) {
        is SendDemographicStatus.Loading -> false
        else -> true
      }
    }
  }

  /**
   * Used as an action, not as a mapper: a new IllegalStateException is thrown only when the action
   * is run, so a Loading delete status fails later than in the other mappers, which throw the
   * shared loadingStateError while mapping.
   */
  object LoadingStateGuard : () -> Any? {
    override fun invoke(): Any? {
      throw IllegalStateException("Loading state should not hit the subscriber")
    }
  }

  // Maps each delete status to the callback that notifies the output.
  inner class DeletePatientStatusMapper(private val output: DeletePatientOutput)
    : (DeletePatientStatus) -> () -> Any? {
    /**
     * Returns () -> Any? actions, each returning Unit, instead of the () -> Unit actions of the
     * other mappers.
     */
    override fun invoke(status: DeletePatientStatus): () -> Any? {
      return when (status) {
        is DeletePatientStatus.PatientDeleted -> DeletedNotifier()
        is DeletePatientStatus.PatientDeleteUnauthorised -> DeleteUnauthorisedNotifier()
        is DeletePatientStatus.Error -> DeleteErrorDispatcher(status)
        is DeletePatientStatus.Loading -> LoadingStateGuard
      }
    }

    /**
     * Inner classes, so they reach this mapper's output and the enclosing UserApiImpl's
     * errorDispatcher without explicit references.
     */
    inner class DeletedNotifier : () -> Any? {
      override fun invoke(): Any? {
        output.onPatientDeleted()
        // Returning Unit satisfies the () -> Any? type; the value carries nothing.
        return Unit
      }
    }

    inner class DeleteUnauthorisedNotifier : () -> Any? {
      override fun invoke(): Any? {
        output.onPatientDeleteUnauthorised()
        return Unit
      }
    }

    /**
     * Typed as the general DeletePatientStatus, so the run has to cast.
     */
    inner class DeleteErrorDispatcher(private val status: DeletePatientStatus) : () -> Any? {
      override fun invoke(): Any? {
        // The cast holds because the mapper only builds this action from an Error status; any
        // other status here would throw ClassCastException.
        errorDispatcher.dispatch((status as DeletePatientStatus.Error).throwable, output)
        return Unit
      }
    }
  }

    /**
     * Generic over the status type so IS_NOT_LOADING can be typed as
     * Predicate<DeletePatientStatus> for the filter; test itself only checks for the Loading
     * subtype.
     */
    private class DeletePatientNotLoadingPredicate<ST : UseCaseStatus> : Predicate<ST> {
        override fun test(t: ST): Boolean {
            return t !is DeletePatientStatus.Loading
        }

        companion object {
            /**
             * One shared instance serves every deletePatient call; the predicate has no state.
             */
            val IS_NOT_LOADING: Predicate<DeletePatientStatus> = DeletePatientNotLoadingPredicate()
        }
    }

    /**
     * Same generic pattern, dropping only GetDemographicRecordsStatus.Loading.
     */
    private class DemographicRecordsNotLoadingPredicate<ST : UseCaseStatus> : Predicate<ST> {
        override fun test(t: ST): Boolean {
            return t !is GetDemographicRecordsStatus.Loading
        }

        companion object {
            val IS_NOT_LOADING: Predicate<GetDemographicRecordsStatus> = DemographicRecordsNotLoadingPredicate()
        }
    }

    /**
     * Same generic pattern, dropping only GetIdentityVerificationStatus.Loading.
     */
    private class IdentityVerificationNotLoadingPredicate<ST : UseCaseStatus> : Predicate<ST> {
        override fun test(t: ST): Boolean {
            return t !is GetIdentityVerificationStatus.Loading
        }

        companion object {
            val IS_NOT_LOADING: Predicate<GetIdentityVerificationStatus> = IdentityVerificationNotLoadingPredicate()
        }
    }

    /**
     * Same generic pattern, dropping only GetPatientsStatus.Loading; used by getAvailablePatients.
     */
    private class PatientsNotLoadingPredicate<ST : UseCaseStatus> : Predicate<ST> {
        override fun test(t: ST): Boolean {
            return t !is GetPatientsStatus.Loading
        }

        companion object {
            val IS_NOT_LOADING: Predicate<GetPatientsStatus> = PatientsNotLoadingPredicate()
        }
    }

    /**
     * Turns a queue status result into one output call; it is the success side of the
     * CallbackAdapter in checkQueueStatus.
     */
    private class QueueStatusResultHandler(
        val output: CheckQueueStatusOutput
    ) : (QueueStatusResult) -> Unit {
        override fun invoke(result: QueueStatusResult) {
            // Compares the result to the three QueueStatusResult values by equality; a value other
            // than these three calls nothing.
            when (result) {
                QueueStatusResult.ActiveUser -> output.onActivateUser()
                QueueStatusResult.QueuedUser -> output.onQueueUser()
                QueueStatusResult.IdVerificationRequired -> output.onRequireUserIdVerification()
            }
        }

    }

    /**
     * Adapts two lambdas to the Callback interface so callers can pass success and failure
     * handling inline.
     */
    private class CallbackAdapter<CONTENT>(
        private val onResultHandler: (CONTENT) -> Unit,
        private val onExceptionHandler: (Throwable) -> Unit
    ) : Callback<CONTENT> {

        /**
         * Expression bodies forward straight to the lambdas, so the adapter adds no threading or
         * state of its own.
         */
        override fun onResult(data: CONTENT) = onResultHandler(data)
        override fun onException(throwable: Throwable) = onExceptionHandler(throwable)
    }

    /**
     * Maps a logged-in patient status to an action; in each branch the outer braces are the when
     * branch and the inner braces are the lambda returned as the action.
     */
    private class LoggedInPatientStatusHandler(
        private val outer: UserApiImpl,
        private val output: GetLoggedInPatientOutput
    ) : (GetLoggedInPatientStatus) -> () -> Unit {
        override fun invoke(status: GetLoggedInPatientStatus): () -> Unit = when (status) {
            is GetLoggedInPatientStatus.Ready -> { { output.onGetLoggedInPatientSuccess(status.patient) } }
            is GetLoggedInPatientStatus.Error -> {
                {
                    // An is-check on the runtime type, so NotLoggedIn and any subclass of it go to
                    // onPatientNotLoggedIn; every other error goes to the dispatcher.
                    if (status.throwable is AuthenticationException.NotLoggedIn) {
                        output.onPatientNotLoggedIn()
                    } else {
                        outer.errorDispatcher.dispatch(status.throwable, output)
                    }
                }
            }
            is GetLoggedInPatientStatus.Loading -> throw outer.loadingStateError
        }
    }

    /**
     * Maps the patients status to an action that filters the list before handing it to output.
     */
    private class AvailablePatientsStatusHandler(
        private val outer: UserApiImpl,
        private val request: GetAvailablePatientsRequest,
        private val output: GetAvailablePatientsOutput
    ) : (GetPatientsStatus) -> () -> Unit {
        override fun invoke(status: GetPatientsStatus): () -> Unit = when (status) {
            is GetPatientsStatus.Ready -> {
                // blockingGet waits on the thread mapping this status until the
                // logged-in user is available. The value is read each time a Ready
                // status is mapped.
                val patientId = outer.accountsGateway.getLoggedInUser().blockingGet().patientId
                // Example with includeAdultFamilyMembers false and logged-in patientId 7: patients
                // id 3 (minor), id 5 (adult, main account), id 7 (adult) and id 9 (adult) yield 3,
                // 5 and 7, and 9 is dropped; with the flag true all four are kept. isMinor and
                // isMainAccount are compared with == true, so a null value counts as false.
                val action: () -> Unit = {
                    // Keeps minors, the main account and the logged-in patient unless adult family members are requested
                    output.onGetAvailablePatientsSuccess(
                        status.patients.filter { patient ->
                            request.includeAdultFamilyMembers ||
                                patient.isMinor == true ||
                                patient.isMainAccount == true ||
                                patient.id == patientId
                        }
                    )
                }
                // The action is returned to map in getAvailablePatients and run later on the main
                // scheduler by its subscriber, so the filtering happens there while patientId was
                // fixed at mapping time.
                action
            }
            is GetPatientsStatus.Error -> { { outer.errorDispatcher.dispatch(status.throwable, output) } }
            is GetPatientsStatus.Loading -> throw outer.loadingStateError
        }
    }

    /**
     * Ready hands status.demographics to onGetDemographicRecordsSuccess; Error goes to the
     * dispatcher.
     */
    private class GetDemographicRecordsStatusHandler(
        private val outer: UserApiImpl,
        private val output: GetDemographicRecordsOutput
    ) : (GetDemographicRecordsStatus) -> () -> Unit {
        override fun invoke(status: GetDemographicRecordsStatus): () -> Unit = when (status) {
            is GetDemographicRecordsStatus.Ready -> { { output.onGetDemographicRecordsSuccess(status.demographics) } }
            is GetDemographicRecordsStatus.Error -> { { outer.errorDispatcher.dispatch(status.throwable, output) } }
            is GetDemographicRecordsStatus.Loading -> throw outer.loadingStateError
        }
    }

    /**
     * Ready hands status.statusCheck to onStatusFetched; Error goes to the dispatcher.
     */
    private class IdentityVerificationStatusHandler(
        private val outer: UserApiImpl,
        private val output: GetIdentityVerificationStatusOutput
    ) : (GetIdentityVerificationStatus) -> () -> Unit {
        override fun invoke(status: GetIdentityVerificationStatus): () -> Unit = when (status) {
            is GetIdentityVerificationStatus.Ready -> { { output.onStatusFetched(status.statusCheck) } }
            is GetIdentityVerificationStatus.Error -> { { outer.errorDispatcher.dispatch(status.throwable, output) } }
            is GetIdentityVerificationStatus.Loading -> throw outer.loadingStateError
        }
    }

    /**
     * Maps the save result to an action; the success callback takes no arguments.
     */
    private class SaveHealthcareIdentifierStatusHandler(
        private val outer: UserApiImpl,
        private val output: SaveHealthcareIdentifierOutput
    ) : (SaveHealthcareIdentifierStatus) -> () -> Unit {
        /**
         * InvalidHealthcareIdentifier is reported through its own output callback rather than the
         * dispatcher, alongside the Ready and Error branches.
         */
        override fun invoke(status: SaveHealthcareIdentifierStatus): () -> Unit = when (status) {
            is SaveHealthcareIdentifierStatus.Ready -> { { output.onSaveHealthcareIdentifierSaved() } }
            is SaveHealthcareIdentifierStatus.Error -> { { outer.errorDispatcher.dispatch(status.throwable, output) } }
            is SaveHealthcareIdentifierStatus.InvalidHealthcareIdentifier -> { { output.onInvalidHealthcareIdentifier() } }
            is SaveHealthcareIdentifierStatus.Loading -> throw outer.loadingStateError
        }
    }
}
