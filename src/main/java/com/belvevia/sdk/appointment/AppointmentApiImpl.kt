/*
 * Implements the appointment API by running each request through one of three routes and reporting
 * the outcome on the caller's output object. Most calls push the request into a status stream from
 * appointmentRxApi, drop Loading statuses, keep the first remaining status, and on the main thread
 * pick and run the matching output callback. Referral, doctor, rating, replay and
 * cancellation-reason calls look up an interactor provider by class and let that interactor run.
 * Cancellation goes through a Call from appointmentV2Api. Errors on all three routes go to
 * outputErrorDispatcher, and each method returns a Disposable the caller can keep to stop the
 * work.
 */
package com.belvevia.sdk.appointment

import com.belvevia.sdk.appointment.booking.domain.output.BookAppointmentSlotOutput
import com.belvevia.sdk.appointment.booking.domain.output.CancelAppointmentOutput
import com.belvevia.sdk.appointment.booking.domain.output.CheckAppointmentSlotOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetAppointmentCancellationReasonsOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetAppointmentDetailsOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetAppointmentLowRatingReasonsOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetAppointmentReplayMediaURLOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetAppointmentReplaysOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetAppointmentsOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetAvailableDoctorsOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetConsultantDetailsOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetDeliveryTypeOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetDeliveryTypesOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetDoctorDetailsOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetNewAppointmentDetailsOutput
import com.belvevia.sdk.appointment.booking.domain.output.GetPrescriptionOutput
import com.belvevia.sdk.appointment.booking.domain.output.SendAppointmentRatingOutput
import com.belvevia.sdk.appointment.booking.domain.output.SendPrescriptionToHomeOutput
import com.belvevia.sdk.appointment.booking.domain.output.SendPrescriptionToPharmacyOutput
import com.belvevia.sdk.appointment.booking.domain.output.UpdateAppointmentGpConsentOutput
import com.belvevia.sdk.appointment.booking.domain.output.UpdateRecordingConsentOutput
import com.belvevia.sdk.appointment.booking.domain.request.AppointmentRatingRequest
import com.belvevia.sdk.appointment.booking.domain.request.BookAppointmentSlotRequest
import com.belvevia.sdk.appointment.booking.domain.request.CancelAppointmentRequest
import com.belvevia.sdk.appointment.booking.domain.request.CheckAppointmentSlotRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetAppointmentDetailsRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetAppointmentLowRatingReasonsRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetAppointmentReplayMediaURLRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetAppointmentReplaysRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetAppointmentsRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetAvailableDoctorsRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetConsultantDetailsRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetDeliveryTypeRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetDeliveryTypesRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetDoctorDetailsRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetNewAppointmentDetailsRequest
import com.belvevia.sdk.appointment.booking.domain.request.GetPrescriptionRequest
import com.belvevia.sdk.appointment.booking.domain.request.SendPrescriptionToHomeRequest
import com.belvevia.sdk.appointment.booking.domain.request.SendPrescriptionToPharmacyRequest
import com.belvevia.sdk.appointment.booking.domain.request.UpdateAppointmentGpConsentRequest
import com.belvevia.sdk.appointment.booking.domain.request.UpdateRecordingConsentRequest
import com.belvevia.sdk.appointment.booking.domain.request.UpdateSendGpNotesConsentRequest
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentListItem
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentType
import com.belvevia.sdk.appointment.booking.interactors.AppointmentLowRatingReasonsInteractor
import com.belvevia.sdk.appointment.booking.interactors.AppointmentReplayMediaUrlInteractor
import com.belvevia.sdk.appointment.booking.interactors.AppointmentReplaysInteractor
import com.belvevia.sdk.appointment.booking.interactors.AvailableDoctorsInteractor
import com.belvevia.sdk.appointment.booking.interactors.GetAppointmentCancellationReasonsInteractor
import com.belvevia.sdk.appointment.booking.interactors.GetDoctorDetailsInteractor
import com.belvevia.sdk.appointment.booking.interactors.RateAppointmentInteractor
import com.belvevia.sdk.appointment.experimental.AppointmentRxApi
import com.belvevia.sdk.appointment.experimental.status.BookAppointmentSlotStatus
import com.belvevia.sdk.appointment.experimental.status.CancelAppointmentResult
import com.belvevia.sdk.appointment.experimental.status.CheckAppointmentSlotStatus
import com.belvevia.sdk.appointment.experimental.status.GetAppointmentsStatus
import com.belvevia.sdk.appointment.experimental.status.GetPrescriptionStatus
import com.belvevia.sdk.appointment.referral.domain.output.DownloadReferralOutput
import com.belvevia.sdk.appointment.referral.domain.output.GetReferralOutput
import com.belvevia.sdk.appointment.referral.domain.output.GetReferralsOutput
import com.belvevia.sdk.appointment.referral.domain.request.DownloadReferralRequest
import com.belvevia.sdk.appointment.referral.domain.request.GetReferralRequest
import com.belvevia.sdk.appointment.referral.domain.request.GetReferralsRequest
import com.belvevia.sdk.appointment.referral.interactor.DownloadReferralInteractor
import com.belvevia.sdk.appointment.referral.interactor.GetReferralInteractor
import com.belvevia.sdk.appointment.referral.interactor.GetReferralsInteractor
import com.belvevia.sdk.common.experimental.request.GetCurrentRegionRequest
import com.belvevia.sdk.common.experimental.status.toFirstData
import com.belvevia.sdk.common.locale.regions.GetCurrentRegionUseCase
import com.belvevia.sdk.core.api.Call
import com.belvevia.sdk.core.api.Callback
import com.belvevia.sdk.core.api.enqueue
import com.belvevia.sdk.core.api.toDisposable
import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.NoArgInteractor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

import java.util.Comparator
import javax.inject.Inject
import javax.inject.Provider

/**
 * Both provider maps are keyed by interactor class. A method that runs an interactor only works if
 * its class was bound into the matching map. The other dependencies serve the stream-based and
 * call-based methods.
 */
internal class AppointmentApiImpl @Inject constructor(
    private val interactorProviderMap: Map<Class<*>,
            @JvmSuppressWildcards Provider<Interactor<out Request, out Output>>>,
    private val noArgInteractorProviderMap: Map<Class<*>,
            @JvmSuppressWildcards Provider<NoArgInteractor<out Output>>>,
    private val appointmentRxApi: AppointmentRxApi,
    private val appointmentV2Api: AppointmentV2Api,
    private val getCurrentRegionUseCase: GetCurrentRegionUseCase,
    val outputErrorDispatcher: OutputErrorDispatcher,
    private val schedulers: RxJava2Schedulers,
    private val babyLog: BabyLog
) : AppointmentApi {

    /**
     * One exception instance shared by every status handler here. A handler throws it if a Loading
     * status reaches it. The NotLoading filters in front of each handler should stop that from
     * happening. If it is thrown inside the subscriber's onNext, RxJava passes it to that
     * subscription's error handler, so it is reported as an error like any other.
     */
    val loadingStateError = IllegalStateException("Loading status should not hit the subscriber")

    /**
     * Pattern shared by the stream-based methods: compose the request into its status stream,
     * filter out Loading, and take(1) so only the first real status is handled and the stream is
     * disposed after it. subscribeOn(io) runs the upstream work off the main thread wherever it
     * appears in the chain. observeOn(main) delivers results on the main thread. The handler
     * returns a lambda, and the subscriber invokes it at once, so the output callback also runs on
     * main.
     */
    override fun getAppointments(request: GetAppointmentsRequest, output: GetAppointmentsOutput): Disposable {
        val statusHandler = getAppointmentsStatusHandler(request, output)
        // Only patientId is passed upstream. The requested appointmentType stays in the handler,
        // which filters and orders the returned list itself.
        return Observable.just(com.belvevia.sdk.appointment.experimental.request.GetAppointmentsRequest(request.patientId))
            .compose(appointmentRxApi.getAppointments())
            .filter(GetAppointmentsNotLoadingFilter)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                { statusHandler(it).invoke() },
                appointmentsErrorHandler(output)
            )
    }

    /**
     * Same filter, take-first and main-thread delivery as getAppointments. The details mapper
     * chooses the output callback for each status.
     */
    override fun getAppointmentDetails(request: GetAppointmentDetailsRequest,
                                       output: GetAppointmentDetailsOutput): Disposable {
        val statusMapper = getAppointmentDetailsStatusMapper(output)
        return Observable.just(request)
            .compose(appointmentRxApi.getAppointmentDetails())
            .filter(GetAppointmentDetailsNotLoadingFilter)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                { statusMapper(it).invoke() },
                appointmentDetailsErrorHandler(output)
            )
    }

    /**
     * Unlike the other methods, this one needs two results and reports only when both have
     * arrived. Appointment details and the current region are fetched as Singles.
     * NewAppointmentDetailsCombiner joins them, and the joined value goes to
     * NewAppointmentDetailsFetchedReference for the output.
     */
    override fun getNewAppointmentDetails(request: GetNewAppointmentDetailsRequest,
                                          output: GetNewAppointmentDetailsOutput): Disposable {
        // firstOrError turns the status stream into a Single of its first non-loading status. If
        // the stream completes without one, the Single fails with NoSuchElementException, which
        // ends up in the error consumer below.
        val appointmentDetails =
            Observable.just(request)
                .compose(appointmentRxApi.getNewAppointmentDetails())
                .filter(GetNewAppointmentDetailsNotLoadingFilter)
                .firstOrError()
                .flatMap(GetNewAppointmentDetailsStatusMapper)

        // toFirstData is used here as a Single of the region data, since Single.zip needs a Single
        // on each side.
        val region =
            Observable.just(GetCurrentRegionRequest)
                .compose(getCurrentRegionUseCase)
                .toFirstData()

        // Single.zip waits for both sources. If either fails, the zip fails with that error and
        // the other result is dropped, so a region failure also cancels the details result.
        return Single.zip(appointmentDetails, region, NewAppointmentDetailsCombiner)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(NewAppointmentDetailsFetchedReference(output),
                Consumer {
                    outputErrorDispatcher.dispatch(it, output)
                })
    }

    /**
     * Referral calls have no mapping of their own here. The interactor gets the request and output
     * unchanged and decides which output methods to call.
     */
    override fun downloadReferral(request: DownloadReferralRequest,
                                  output: DownloadReferralOutput): Disposable {
        return executeInteractor(DownloadReferralInteractor::class.java, request, output)
    }

    override fun getReferral(request: GetReferralRequest, output: GetReferralOutput): Disposable {
        return executeInteractor(GetReferralInteractor::class.java, request, output)
    }

    override fun getReferrals(request: GetReferralsRequest, output: GetReferralsOutput): Disposable {
        return executeInteractor(GetReferralsInteractor::class.java, request, output)
    }

    /**
     * Same take-first pipeline as getAppointmentDetails, using the consultant details stream and
     * mapper.
     */
    override fun getConsultantDetails(request: GetConsultantDetailsRequest, output: GetConsultantDetailsOutput): Disposable {
        val statusMapper = getConsultantDetailsStatusMapper(output)
        return Observable.just(request)
            .compose(appointmentRxApi.getConsultantDetails())
            .filter(GetConsultantDetailsNotLoadingFilter)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                { statusMapper(it).invoke() },
                consultantDetailsErrorHandler(output)
            )
    }

    /**
     * Written as an expression-bodied lambda. It behaves the same as the block-bodied error
     * handlers further down.
     */
    private fun consultantDetailsErrorHandler(output: GetConsultantDetailsOutput): (Throwable) -> Unit = { throwable ->
        outputErrorDispatcher.dispatch(throwable, output)
    }

    private fun getConsultantDetailsStatusMapper(output: GetConsultantDetailsOutput) =
        GetConsultantDetailsStatusMapper(this, output)

    /**
     * Generic route for request-taking interactors. Callers pass the class key that matches the
     * request and output types they give, because the cast below only restores the types and
     * checks nothing.
     */
    @Suppress("UNCHECKED_CAST")
    private fun executeInteractor(interactorClass: Class<out Interactor<*, *>>,
                                  request: Request, output: Output): Disposable {
        babyLog.d("Executing appointment sdk usecase with request object %s", request.toString())
        // getValue throws NoSuchElementException when no provider is bound for the class.
        // Provider.get is called on every execution, so whether this is a fresh interactor or a
        // shared one depends on how it was bound. The cast is unchecked, so a request or output of
        // the wrong type fails only once the interactor uses it.
        val interactor = interactorProviderMap.getValue(interactorClass).get() as Interactor<Request, Output>
        return interactor.execute(request, output)
    }

    /**
     * Overload for interactors that take only an output. It reads from the separate no-argument
     * provider map, so its class must be bound there and not in interactorProviderMap.
     */
    @Suppress("UNCHECKED_CAST")
    private fun executeInteractor(interactorClass: Class<out NoArgInteractor<out Output>>,
                                  output: Output): Disposable {
        babyLog.d(
            "Executing appointment sdk no arg usecase with output %s",
            output.toString()
        )
        // Same lookup and unchecked cast as the request-taking overload. A missing binding throws
        // NoSuchElementException here.
        val interactor: NoArgInteractor<Output> = noArgInteractorProviderMap.getValue(interactorClass).get() as NoArgInteractor<Output>
        return interactor.execute(output)
    }

    override fun getAvailableDoctors(request: GetAvailableDoctorsRequest,
                                     output: GetAvailableDoctorsOutput): Disposable {
        return executeInteractor(AvailableDoctorsInteractor::class.java, request, output)
    }

    /**
     * Uses AppointmentNotLoadingFilter, which drops only BookAppointmentSlotStatus.Loading. The
     * handler then maps each booking outcome to its own output method.
     */
    override fun bookAppointmentSlot(request: BookAppointmentSlotRequest,
                                     output: BookAppointmentSlotOutput): Disposable {
        val statusHandler = bookAppointmentSlotStatusHandler(output)
        return Observable.just(request)
            .compose(appointmentRxApi.bookAppointmentSlot())
            .filter(AppointmentNotLoadingFilter)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                { statusHandler(it).invoke() },
                bookSlotErrorHandler(output)
            )
    }

    /**
     * Same take-first pipeline. CheckAppointmentSlotStatusHandler maps each of the three slot
     * outcomes and errors to the output.
     */
    override fun checkAppointmentSlot(request: CheckAppointmentSlotRequest,
                                      output: CheckAppointmentSlotOutput): Disposable {
        val statusHandler = checkAppointmentSlotStatusHandler(output)
        return Observable.just(request)
            .compose(appointmentRxApi.checkAppointmentSlot())
            .filter(CheckAppointmentSlotNotLoadingFilter)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                { statusHandler(it).invoke() },
                checkSlotErrorHandler(output)
            )
    }

    /**
     * The only method built on a Call and not on a status stream. enqueue takes a result handler
     * and an error handler, so the result is reported through CancelAppointmentResultHandler and
     * failures through the dispatcher.
     */
    override fun cancelAppointment(request: CancelAppointmentRequest,
                                   output: CancelAppointmentOutput): Disposable {
        val call: Call<CancelAppointmentResult> = appointmentV2Api.cancelAppointment(request)
        call.enqueue(
            cancelAppointmentResultHandler(output),
            cancelAppointmentErrorHandler(output)
        )
        // The Call is adapted to a Disposable, so cancellation hands back the same handle type as
        // every other method.
        return call.toDisposable()
    }

    /**
     * Same take-first pipeline. GetPrescriptionStatusHandler passes the prescription of a Ready
     * status to the output.
     */
    override fun getPrescription(request: GetPrescriptionRequest,
                                 output: GetPrescriptionOutput): Disposable {
        val statusHandler = getPrescriptionStatusHandler(output)
        return Observable.just(request)
            .compose(appointmentRxApi.getPrescription())
            .filter(GetPrescriptionNotLoadingFilter)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                { statusHandler(it).invoke() },
                prescriptionErrorHandler(output)
            )
    }

    /**
     * Fetches one delivery type for a prescription, while the next method fetches the list. Each
     * has its own stream, filter and mapper.
     */
    override fun getPrescriptionDeliveryType(request: GetDeliveryTypeRequest,
                                             output: GetDeliveryTypeOutput): Disposable {
        val statusMapper = getDeliveryTypeStatusMapper(output)
        return Observable.just(request)
            .compose(appointmentRxApi.getPrescriptionDeliveryType())
            .filter(GetDeliveryTypeNotLoadingFilter)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                { statusMapper(it).invoke() },
                deliveryTypeErrorHandler(output)
            )
    }

    override fun getPrescriptionDeliveryTypes(request: GetDeliveryTypesRequest,
                                              output: GetDeliveryTypesOutput): Disposable {
        val statusMapper = getDeliveryTypesStatusMapper(output)
        return Observable.just(request)
            .compose(appointmentRxApi.getPrescriptionDeliveryTypes())
            .filter(GetDeliveryTypesNotLoadingFilter)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                { statusMapper(it).invoke() },
                deliveryTypesErrorHandler(output)
            )
    }

    /**
     * Home delivery and pharmacy sending use separate streams, filters, mappers and error
     * handlers, even though the pipeline shape is the same.
     */
    override fun sendPrescriptionToHome(request: SendPrescriptionToHomeRequest,
                                        output: SendPrescriptionToHomeOutput): Disposable {
        val statusMapper = sendPrescriptionStatusMapper(output)
        return Observable.just(request)
            .compose(appointmentRxApi.sendPrescriptionToHome())
            .filter(SendPrescriptionNotLoadingFilter)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                { statusMapper(it).invoke() },
                sendToHomeErrorHandler(output)
            )
    }

    override fun sendPrescriptionToPharmacy(request: SendPrescriptionToPharmacyRequest,
                                            output: SendPrescriptionToPharmacyOutput): Disposable {
        val statusMapper = sendPrescriptionToPharmacyStatusMapper(output)
        return Observable.just(request)
            .compose(appointmentRxApi.sendPrescriptionToPharmacy())
            .filter(SendPrescriptionToPharmacyNotLoadingFilter)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                { statusMapper(it).invoke() },
                sendToPharmacyErrorHandler(output)
            )
    }

    override fun getAppointmentLowRatingReasons(request: GetAppointmentLowRatingReasonsRequest,
                                                output: GetAppointmentLowRatingReasonsOutput): Disposable {
        return executeInteractor(AppointmentLowRatingReasonsInteractor::class.java, request, output)
    }

    /**
     * The only API method with no request. It goes through the no-argument interactor map.
     */
    override fun getAppointmentCancellationReasons(output: GetAppointmentCancellationReasonsOutput): Disposable {
        return executeInteractor(GetAppointmentCancellationReasonsInteractor::class.java, output)
    }

    override fun sendAppointmentRating(request: AppointmentRatingRequest,
                                       output: SendAppointmentRatingOutput): Disposable {
        return executeInteractor(RateAppointmentInteractor::class.java, request, output)
    }

    override fun getAppointmentReplays(request: GetAppointmentReplaysRequest,
                                       output: GetAppointmentReplaysOutput): Disposable {
        return executeInteractor(AppointmentReplaysInteractor::class.java, request, output)
    }

    override fun getAppointmentReplayMediaURL(request: GetAppointmentReplayMediaURLRequest,
                                              output: GetAppointmentReplayMediaURLOutput): Disposable {
        return executeInteractor(AppointmentReplayMediaUrlInteractor::class.java, request, output)
    }

    /**
     * Composes with appointmentRxApi.updatedRecordingConsent. The rest of the pipeline matches the
     * other consent update below.
     */
    override fun updateRecordingConsent(request: UpdateRecordingConsentRequest,
                                        output: UpdateRecordingConsentOutput): Disposable {
        val statusMapper = updateRecordingConsentStatusMapper(output)
        return Observable.just(request)
            .compose(appointmentRxApi.updatedRecordingConsent())
            .filter(UpdateRecordingConsentNotLoadingFilter)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                { statusMapper(it).invoke() },
                recordingConsentErrorHandler(output)
            )
    }

    override fun updateSendGpNotesConsent(request: UpdateAppointmentGpConsentRequest,
                                          output: UpdateAppointmentGpConsentOutput): Disposable {
        val statusMapper = updateSendGpNotesConsentStatusMapper(output)
        // The public request is rebuilt as the internal UpdateSendGpNotesConsentRequest, carrying
        // over only appointmentId and sendGpConsent.
        return Observable.just(
            UpdateSendGpNotesConsentRequest(
                request.appointmentId,
                request.sendGpConsent
            )
        )
            .compose(appointmentRxApi.updateSendGpNotesConsent())
            .filter(UpdateSendGpNotesConsentNotLoadingFilter)
            .take(1)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe(
                { statusMapper(it).invoke() },
                gpNotesConsentErrorHandler(output)
            )
    }

    override fun getDoctorDetails(request: GetDoctorDetailsRequest,
                                  output: GetDoctorDetailsOutput): Disposable {
        return executeInteractor(GetDoctorDetailsInteractor::class.java, request, output)
    }

    /**
     * The factories below that pass this give their mapper the owning instance. The handler
     * factories create inner classes, which are bound to this instance implicitly.
     */
    private fun sendPrescriptionStatusMapper(output: SendPrescriptionToHomeOutput): SendPrescriptionStatusMapper {
        return SendPrescriptionStatusMapper(this, output)
    }

    private fun sendPrescriptionToPharmacyStatusMapper(
        output: SendPrescriptionToPharmacyOutput
    ): SendPrescriptionToPharmacyStatusMapper {
        return SendPrescriptionToPharmacyStatusMapper(this, output)
    }

    private fun getDeliveryTypesStatusMapper(output: GetDeliveryTypesOutput): GetDeliveryTypesStatusMapper {
        return GetDeliveryTypesStatusMapper(this, output)
    }

    private fun checkAppointmentSlotStatusHandler(output: CheckAppointmentSlotOutput): CheckAppointmentSlotStatusHandler {
        return CheckAppointmentSlotStatusHandler(output)
    }

    private fun getPrescriptionStatusHandler(output: GetPrescriptionOutput): GetPrescriptionStatusHandler {
        return GetPrescriptionStatusHandler(output)
    }

    private fun getDeliveryTypeStatusMapper(output: GetDeliveryTypeOutput): GetDeliveryTypeStatusMapper {
        return GetDeliveryTypeStatusMapper(this, output)
    }

    private fun updateSendGpNotesConsentStatusMapper(updateSendGpNotesConsentOutput: UpdateAppointmentGpConsentOutput): UpdateSendGpNotesConsentStatusMapper {
        return UpdateSendGpNotesConsentStatusMapper(this, updateSendGpNotesConsentOutput)
    }

    private fun updateRecordingConsentStatusMapper(output: UpdateRecordingConsentOutput): UpdateRecordingConsentStatusMapper {
        return UpdateRecordingConsentStatusMapper(this, output)
    }

    private fun getAppointmentDetailsStatusMapper(output: GetAppointmentDetailsOutput): GetAppointmentDetailsStatusMapper {
        return GetAppointmentDetailsStatusMapper(this, output)
    }

    private fun getAppointmentsStatusHandler(request: GetAppointmentsRequest,
                                             output: GetAppointmentsOutput): GetAppointmentsStatusHandler {
        return GetAppointmentsStatusHandler(request, output)
    }

    private fun bookAppointmentSlotStatusHandler(output: BookAppointmentSlotOutput): BookAppointmentSlotStatusHandler {
        return BookAppointmentSlotStatusHandler(output)
    }

    /**
     * Each error handler below is a separate factory per output type, but all of them only hand
     * the throwable and output to outputErrorDispatcher.
     */
    private fun checkSlotErrorHandler(output: CheckAppointmentSlotOutput): (Throwable) -> Unit {
        return { throwable ->
            outputErrorDispatcher.dispatch(throwable, output)
        }
    }

    private fun appointmentDetailsErrorHandler(output: GetAppointmentDetailsOutput): (Throwable) -> Unit = { throwable ->
        outputErrorDispatcher.dispatch(throwable, output)
    }

    private fun appointmentsErrorHandler(output: GetAppointmentsOutput): (Throwable) -> Unit {
        return { throwable ->
            outputErrorDispatcher.dispatch(throwable, output)
        }
    }

    private fun bookSlotErrorHandler(output: BookAppointmentSlotOutput): (Throwable) -> Unit {
        return { throwable ->
            outputErrorDispatcher.dispatch(throwable, output)
        }
    }

    /**
     * A plain class, not inner, because it needs no outer state.
     */
    private fun cancelAppointmentResultHandler(output: CancelAppointmentOutput): CancelAppointmentResultHandler {
        return CancelAppointmentResultHandler(output)
    }

    /**
     * Receives failures of the cancel Call. Dispatching these is separate from how a returned
     * CancelAppointmentResult is handled.
     */
    private fun cancelAppointmentErrorHandler(output: CancelAppointmentOutput): (Throwable) -> Unit {
        return {
            outputErrorDispatcher.dispatch(it, output)
        }
    }

    private fun prescriptionErrorHandler(output: GetPrescriptionOutput): (Throwable) -> Unit {
        return { throwable ->
            outputErrorDispatcher.dispatch(throwable, output)
        }
    }

    private fun deliveryTypeErrorHandler(output: GetDeliveryTypeOutput): (Throwable) -> Unit {
        return { throwable ->
            outputErrorDispatcher.dispatch(throwable, output)
        }
    }

    private fun deliveryTypesErrorHandler(output: GetDeliveryTypesOutput): (Throwable) -> Unit {
        return { throwable ->
            outputErrorDispatcher.dispatch(throwable, output)
        }
    }

    private fun gpNotesConsentErrorHandler(output: UpdateAppointmentGpConsentOutput): (Throwable) -> Unit {
        return { throwable ->
            outputErrorDispatcher.dispatch(throwable, output)
        }
    }

    private fun sendToHomeErrorHandler(output: SendPrescriptionToHomeOutput): (Throwable) -> Unit {
        return { throwable ->
            outputErrorDispatcher.dispatch(throwable, output)
        }
    }

    private fun sendToPharmacyErrorHandler(output: SendPrescriptionToPharmacyOutput): (Throwable) -> Unit {
        return { throwable ->
            outputErrorDispatcher.dispatch(throwable, output)
        }
    }

    private fun recordingConsentErrorHandler(output: UpdateRecordingConsentOutput): (Throwable) -> Unit {
        return { throwable ->
            outputErrorDispatcher.dispatch(throwable, output)
        }
    }

    /**
     * Used only by bookAppointmentSlot. It rejects only BookAppointmentSlotStatus.Loading, and
     * every other UseCaseStatus passes.
     */
    object AppointmentNotLoadingFilter : Predicate<UseCaseStatus> {
        override fun test(t: UseCaseStatus): Boolean {
            return t !is BookAppointmentSlotStatus.Loading
        }
    }

    /**
     * Adapts a pair of lambdas to the Callback interface. onResult goes to onSuccess and
     * onException goes to onFailure, with no type narrowing of the result.
     */
    class FunctionCallbackAdapter(
        private val onSuccess: (Any) -> Unit,
        private val onFailure: (Throwable) -> Unit
    ) : Callback<Any> {
        override fun onResult(data: Any) {
            onSuccess(data)
        }

        override fun onException(throwable: Throwable) {
            onFailure(throwable)
        }
    }

    /**
     * Orders appointments by time, earliest first. compareValues places a null time before any
     * non-null one.
     */
    class AppointmentTimeComparator : Comparator<AppointmentListItem> {
        override fun compare(o1: AppointmentListItem, o2: AppointmentListItem): Int {
            return compareValues(o1.time, o2.time)
        }
    }

    /**
     * Inner class so its lambdas can reach loadingStateError and outputErrorDispatcher. It keeps
     * the original request because appointmentType is applied here and not upstream.
     */
    inner class GetAppointmentsStatusHandler(
        private val request: GetAppointmentsRequest,
        private val output: GetAppointmentsOutput
    ) : (GetAppointmentsStatus) -> (() -> Unit) {
        /**
         * Chooses the callback for a status without running it. The subscriber invokes the
         * returned lambda. Loading throws at selection time, and that exception then reaches
         * appointmentsErrorHandler.
         */
        override fun invoke(status: GetAppointmentsStatus): () -> Unit {
            return when (status) {
                is GetAppointmentsStatus.Ready -> {
                    {
                        // Keeps only items whose type equals the requested one, then sorts
                        // ascending by time. An empty or fully filtered list still reaches
                        // onFetchAppointmentsSuccess as an empty list.
                        val filteredList = status.appointments.filter { it.appointmentType == request.appointmentType }
                            .sortedWith(AppointmentTimeComparator()).toMutableList()
                        // Example: COMPLETED items at 09:00, 11:00 and 10:00 sort to 09:00, 10:00,
                        // 11:00 and are reversed to 11:00, 10:00, 09:00. Other types stay earliest
                        // first.
                        if (request.appointmentType == AppointmentType.COMPLETED) {
                            filteredList.reverse() // Need only sort completed appointment times from latest to oldest
                        }
                        output.onFetchAppointmentsSuccess(filteredList)
                    }
                }
                is GetAppointmentsStatus.Loading -> throw loadingStateError
                is GetAppointmentsStatus.Error -> {
                    {
                        outputErrorDispatcher.dispatch(status.throwable, output)
                    }
                }
            }
        }

    }

    /**
     * Ready carries one prescription, which is passed straight to the output. Errors go through
     * the dispatcher, and Loading throws loadingStateError.
     */
    inner class GetPrescriptionStatusHandler(
        private val output: GetPrescriptionOutput
    ) : (GetPrescriptionStatus) -> (() -> Unit) {
        override fun invoke(status: GetPrescriptionStatus): () -> Unit {
            return when (status) {
                is GetPrescriptionStatus.Ready -> {
                    {
                        output.onFetchPrescriptionsSuccess(status.prescription)
                    }
                }
                is GetPrescriptionStatus.Error -> {
                    {
                        outputErrorDispatcher.dispatch(status.throwable, output)
                    }
                }
                is GetPrescriptionStatus.Loading -> throw loadingStateError
            }
        }

    }

    /**
     * Takes the result of the cancel Call, not a status stream, so there is no Loading case to
     * guard against here.
     */
    class CancelAppointmentResultHandler(
        private val output: CancelAppointmentOutput
    ) : (CancelAppointmentResult) -> (Unit) {
        override fun invoke(result: CancelAppointmentResult) {
            // Success and AlreadyCancelledError both call onCancelAppointmentSuccess, so
            // cancelling an appointment that is already cancelled reports the same success to the
            // caller.
            if (result == CancelAppointmentResult.Success || result == CancelAppointmentResult.AlreadyCancelledError) {
                output.onCancelAppointmentSuccess()
            }
        }
    }

    /**
     * Maps every BookAppointmentSlotStatus case to its own output method. Because the when covers
     * a sealed status, adding a case upstream requires a branch here before this compiles.
     */
    inner class BookAppointmentSlotStatusHandler(
        private val output: BookAppointmentSlotOutput
    ) : (BookAppointmentSlotStatus) -> () -> Unit {
        /**
         * Each branch returns a lambda, so the output call happens only when the subscriber
         * invokes it on the main thread. Loading throws instead, and that exception reaches
         * bookSlotErrorHandler.
         */
        override fun invoke(status: BookAppointmentSlotStatus): () -> Unit {
            return when (status) {
                is BookAppointmentSlotStatus.Loading -> throw loadingStateError
                is BookAppointmentSlotStatus.Slotbooked -> {
                    {
                        output.onSlotBooked(status.appointment)
                    }
                }
                is BookAppointmentSlotStatus.SlotUnavailableWithSlotSuggestions -> {
                    {
                        output.onSlotUnavailableWithSlotSuggestions(status.availableSlots)
                    }
                }
                is BookAppointmentSlotStatus.SlotUnavailableWithNoSlotSuggestions -> {
                    {
                        output.onSlotUnavailableWithNoSlotSuggestions()
                    }
                }
                is BookAppointmentSlotStatus.AppointmentAlreadyBooked -> {
                    {
                        output.onAppointmentAlreadyBooked()
                    }
                }
                is BookAppointmentSlotStatus.MissingNotes -> {
                    {
                        output.onMissingNotes()
                    }
                }
                is BookAppointmentSlotStatus.MissingSendConsultationNotesConsent -> {
                    {
                        output.onMissingSendConsultationNotesConsent()
                    }
                }
                is BookAppointmentSlotStatus.MissingGpDetails -> {
                    {
                        output.onMissingGpDetails()
                    }
                }
                is BookAppointmentSlotStatus.MissingMainPatientProfileInformation -> {
                    {
                        // Passes the patient id and the three missing-field values through
                        // unchanged, so the output can tell which of birthday, phone number or
                        // gender must be filled in.
                        output.onMissingMainPatientProfileInformation(
                            status.patientId,
                            status.missingBirthday,
                            status.missingPhoneNumber,
                            status.missingGender
                        )
                    }
                }
                is BookAppointmentSlotStatus.Error -> {
                    {
                        outputErrorDispatcher.dispatch(status.throwable, output)
                    }
                }
            }
        }
    }


    /**
     * Inner class for access to loadingStateError and outputErrorDispatcher. SlotUnavailable
     * carries alternative slots, while NoSlotsAvailable carries none.
     */
    inner class CheckAppointmentSlotStatusHandler(private val output: CheckAppointmentSlotOutput) :
        (CheckAppointmentSlotStatus) -> () -> Unit {
        override fun invoke(status: CheckAppointmentSlotStatus): () -> Unit {
            return when (status) {
                // Loading is matched by equality here, not with is, so it is a single instance. As
                // in the other handlers it throws loadingStateError, which checkSlotErrorHandler
                // then receives.
                CheckAppointmentSlotStatus.Loading -> throw loadingStateError
                is CheckAppointmentSlotStatus.SlotAvailable -> {
                    {
                        output.onSlotAvailable()
                    }
                }
                is CheckAppointmentSlotStatus.SlotUnavailable -> {
                    {
                        output.onSlotUnavailable(status.alternativeSlots)
                    }
                }
                is CheckAppointmentSlotStatus.NoSlotsAvailable -> {
                    {
                        output.onNoSlotsAvailable()
                    }
                }
                is CheckAppointmentSlotStatus.Error -> {
                    {
                        outputErrorDispatcher.dispatch(status.throwable, output)
                    }
                }
            }
        }
    }
}
