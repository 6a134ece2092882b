/*
 * Resolves the playback URL of an appointment replay and reports it to a
 * GetAppointmentReplayMediaURLOutput. execute picks one of two gateway lookups from the request's
 * replay type and runs it between the io and main schedulers. A success consumer passes on only
 * the URL. Errors go through handleMediaError, which separates the not-ready case from all other
 * failures.
 */
package com.belvevia.sdk.appointment.booking.interactors

import com.belvevia.sdk.appointment.booking.domain.exception.MediaDetailsNotReadyException
import com.belvevia.sdk.appointment.booking.domain.output.GetAppointmentReplayMediaURLOutput
import com.belvevia.sdk.appointment.booking.domain.request.GetAppointmentReplayMediaURLRequest
import com.belvevia.sdk.appointment.booking.domain.response.MediaDetails
import com.belvevia.sdk.appointment.booking.domain.response.ReplayType
import com.belvevia.sdk.appointment.booking.gateway.AppointmentsGateway
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * Class to get media url for appointment replay
 */
internal class AppointmentReplayMediaUrlInteractor @Inject constructor(
    private val appointmentsGateway: AppointmentsGateway,
    private val schedulers: RxJava2Schedulers,
    private val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {
    override fun execute(request: Request, output: Output): Disposable {
        request as GetAppointmentReplayMediaURLRequest
        output as GetAppointmentReplayMediaURLOutput

        val mediaDetails: Single<MediaDetails>
        // Because the when is used as a value, it must cover every ReplayType. Adding a new type
        // will not compile until it gets a lookup here.
        mediaDetails = when (request.mediaType) {
            ReplayType.VIDEO_APPOINTMENT -> appointmentsGateway.getMediaDetails(request.mediaInputId)
            ReplayType.AUDIO_APPOINTMENT -> appointmentsGateway.getMediaDetailsByMediaId(request.mediaInputId)
        }

        return mediaDetails
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                MediaUrlSuccessConsumer(output),
                MediaUrlErrorConsumer(this, output)
            )
    }

    private class MediaUrlSuccessConsumer(private val output: GetAppointmentReplayMediaURLOutput) :
        Consumer<MediaDetails> {
        override fun accept(details: MediaDetails) {
            // Only the url of the details reaches the output; the rest of MediaDetails is not
            // passed on.
            output.onFetchAppointmentMediaUrlSuccess(details.url)
        }
    }

    private class MediaUrlErrorConsumer(
        private val interactor: AppointmentReplayMediaUrlInteractor,
        private val output: GetAppointmentReplayMediaURLOutput
    ) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            handleMediaError(interactor, error, output)
        }
    }

    companion object {
        private fun handleMediaError(
            interactor: AppointmentReplayMediaUrlInteractor,
            e: Throwable,
            output: GetAppointmentReplayMediaURLOutput
        ) {
            // A MediaDetailsNotReadyException becomes its own not-ready callback instead of an
            // error, so the output can tell this case apart from other failures. Every other
            // throwable goes to the shared dispatcher unchanged, whatever its type.
            if (e is MediaDetailsNotReadyException) {
                output.onAppointmentReplayMediaURLNotReady()
            } else {
                // The nested consumer has no dispatcher of its own, so it reaches the interactor's
                // private one through the reference passed in when the consumer is built.
                interactor.outputErrorDispatcher.dispatch(e, output)
            }
        }
    }
}
