package com.belvevia.sdk.user

import com.belvevia.orbit.domain.datalayer.RepositoryCommand.GetFresh
import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.core.api.APIExtensions
import com.belvevia.sdk.core.api.Call
import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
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

import javax.inject.Inject
import javax.inject.Provider

import org.json.JSONException

/**
 * Implementation of [UserApi] relying on [UserRxApi].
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
     * One instance is created per UserApiImpl. A Java exception records its stack trace when
     * constructed, so its trace points here rather than at any later use.
     */
    private val loadingStateError = IllegalStateException("Loading state should not hit the subscriber")

    @Throws(JSONException::class)
    private fun executeInteractor(
        interactorClass: Class<out Interactor<*,*>>,
        request: Request,
        output: Output): Disposable {
        // request.toString() is evaluated before the call, even when debug output is not emitted.
        log.d("Executing user sdk usecase with request object %s", request.toString())
        // getValue throws NoSuchElementException when no provider is bound for interactorClass, so
        // every interactor class passed here must be a key in the injected map. The cast is
        // unchecked. A provider yielding an interactor with other request or output types is not
        // caught here and fails only once execute runs.
        val interactor: Interactor<Request, Output> = interactorProviders.getValue(interactorClass).get() as Interactor<Request, Output>
        // The Disposable comes straight from the interactor. Disposing it is the caller's only
        // handle to cancel the work.
        return interactor.execute(request, output)
    }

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

    override fun checkQueueStatus(request: CheckQueueStatusRequest, output: CheckQueueStatusOutput): Disposable {
        val call: Call<QueueStatusResult> = userV2Api.checkQueueStatus(request)
        // This path uses a callback on a Call rather than the Rx chain. Failures still reach
        // output through errorDispatcher, the same as on the Rx paths.
        call.enqueue(CallbackAdapter(QueueStatusResultHandler(output), { error ->
            errorDispatcher.dispatch(error, output)
        }))

        // The Disposable is built from the same call that was enqueued, so disposing it acts on
        // that request.
        return APIExtensions.toDisposable(call)
    }

    /**
     * The rxApi transformers emit loading states before a result. The filter drops those, so
     * take(1) passes on only the first settled status and then unsubscribes upstream.
     * observeOn(main) delivers both the success and the error callbacks on the main thread.
     * subscribeOn(io) runs the upstream work on io whatever its position in the chain.
     */
    override fun deletePatient(
        request: DeletePatientRequest,
        output: DeletePatientOutput
    ) = Observable.just(request)
        .compose(rxApi.deletePatient())
        .filter(DeletePatientNotLoadingPredicate)
        .take(1)
        .observeOn(schedulers.main())
        .subscribeOn(schedulers.io())
        .subscribe(DeletePatientStatusMapper(this, output)
            .subscribeAsLegacyApi(), Consumer { errorDispatcher.dispatch(it, output) })

    override fun getAvailablePatients(
        request: GetAvailablePatientsRequest,
        output: GetAvailablePatientsOutput
    ): Disposable {
        // The incoming request is not used for the fetch. Patients are always requested with
        // GetFresh, and request only reaches the handler.
        val getRequest = GetPatientsRequest(GetFresh)
        return Observable.just(getRequest)
            .compose(rxApi.getPatients())
            .filter(PatientsNotLoadingPredicate)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                AvailablePatientsStatusHandler(this, request, output).subscribeAsLegacyApi(),
                Consumer { errorDispatcher.dispatch(it, output) })
    }

    @Throws(JSONException::class)
    override fun getConsumerNetworks(request: GetConsumerNetworksRequest,
                                     output: GetConsumerNetworksOutput): Disposable {
        return executeInteractor(GetConsumerNetworksInteractor::class.java, request, output)
    }

    override fun getDeliveryAddresses(request: GetAddressesRequest,
                                      output: GetAddressesOutput): Disposable {
        // Same shape as deletePatient. Loading states are dropped, only the first settled result
        // or error reaches output on the main thread, and the work runs on io.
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
        return Observable.just(request)
            .compose(rxApi.getDemographicRecordsStatus())
            .filter(DemographicRecordsNotLoadingPredicate)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(GetDemographicRecordsStatusHandler(this, output).subscribeAsLegacyApi(),
                Consumer { errorDispatcher.dispatch(it, output) })
    }

    override fun getIdentityVerificationStatus(
        output: GetIdentityVerificationStatusOutput): Disposable {
        // No caller request exists here. The status is always requested with GetFresh.
        return Observable.just(GetIdentityVerificationStatusRequest(GetFresh))
            .compose(rxApi.getIdentityVerificationStatus())
            .filter(IdentityVerificationNotLoadingPredicate)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(IdentityVerificationStatusHandler(this, output).subscribeAsLegacyApi(),
                Consumer { errorDispatcher.dispatch(it, output) })
    }

    /**
     * A new, empty request is built on each call. Loading states are filtered and only the first
     * settled status is delivered, as in deletePatient.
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

    override fun loadSessionConfiguration(request: LoadSessionConfigurationRequest,
                                          output: LoadSessionConfigurationOutput): Disposable {
       // Same shape as deletePatient. Only the first non-loading status of the session
       // configuration is delivered.
       return  Observable.just(request)
           .compose(rxApi.loadSessionConfiguration())
           .filter(LoadSessionConfigurationNotLoadingPredicate)
           .take(1)
           .observeOn(schedulers.main())
           .subscribeOn(schedulers.io())
           .subscribe(SessionConfigurationStatusMapper(this, output).subscribeAsLegacyApi(),
                   Consumer { errorDispatcher.dispatch(it, output) })
    }

    override fun saveHealthcareIdentifier(
        request: SaveHealthcareIdentifierRequest,
        output: SaveHealthcareIdentifierOutput
    ): Disposable {
        // Same shape as deletePatient. Errors from saving go to errorDispatcher rather than the
        // status mapper.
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
}
