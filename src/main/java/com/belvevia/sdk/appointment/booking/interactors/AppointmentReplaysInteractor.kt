/*
 * Builds the replay list for an appointment from a video session and a set of audio call sessions,
 * then reports it to a GetAppointmentReplaysOutput. Video replays come from the gateway. Audio
 * replays are made locally, one ConsultationReplay per audio session id. ReplaysZipper joins both
 * Singles into one list, which is delivered on the main scheduler, while errors go to the shared
 * OutputErrorDispatcher.
 */
package com.belvevia.sdk.appointment.booking.interactors

import com.belvevia.sdk.appointment.booking.domain.output.GetAppointmentReplaysOutput
import com.belvevia.sdk.appointment.booking.domain.request.GetAppointmentReplaysRequest
import com.belvevia.sdk.appointment.booking.domain.response.ConsultationReplay
import com.belvevia.sdk.appointment.booking.domain.response.ReplayType
import com.belvevia.sdk.appointment.booking.gateway.AppointmentsGateway
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import javax.inject.Inject

internal class AppointmentReplaysInteractor @Inject constructor(
    private val appointmentsGateway: AppointmentsGateway,
    private val schedulers: RxJava2Schedulers,
    private val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {
    override fun execute(request: Request, output: Output): Disposable {
        request as GetAppointmentReplaysRequest
        output as GetAppointmentReplaysOutput

        // With no video session id the gateway is not called and an empty list is used instead, so
        // the zip still has two sources to combine.
        val videoConsultationRequest = request.videoSessionId
            ?.let { sessionId -> appointmentsGateway.getConsultationReplays(sessionId) }
            ?: Single.just(emptyList())
        // This mapping runs on the calling thread when execute is called, not on the io scheduler,
        // because Single.just takes a value that is already built. A null or empty id collection
        // yields no audio replays.
        val audioConsultationRequest = Single.just(request.audioCallSessionIds
            ?.map { sessionId -> ConsultationReplay(sessionId, ReplayType.AUDIO_APPOINTMENT) }
            ?: emptyList())

        return videoConsultationRequest
            .zipWith(audioConsultationRequest, ReplaysZipper())
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                ReplaysSuccessConsumer(output),
                ReplaysErrorConsumer(this, output)
            )
    }

    class ReplaysZipper : BiFunction<List<ConsultationReplay>, Collection<ConsultationReplay>, List<ConsultationReplay>> {
        override fun apply(
            t1: List<ConsultationReplay>,
            t2: Collection<ConsultationReplay>
        ): List<ConsultationReplay> {
            // Video replays come first, then audio replays in the collection's order. For example,
            // two video replays and three audio ids give five entries, with the video ones at
            // indices 0 and 1.
            return t1 + t2
        }
    }

    private class ReplaysSuccessConsumer(private val output: GetAppointmentReplaysOutput) : Consumer<List<ConsultationReplay>> {
        override fun accept(replays: List<ConsultationReplay>) {
            output.onFetchAppointmentReplaysSuccess(replays)
        }
    }

    private class ReplaysErrorConsumer(
        private val interactor: AppointmentReplaysInteractor,
        private val output: GetAppointmentReplaysOutput
    ) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            interactor.outputErrorDispatcher.dispatch(error, output)
        }
    }
}
