/*
 * Fetches the low-rating reasons for one appointment and reports them to a
 * GetAppointmentLowRatingReasonsOutput. execute casts the generic request and output, then starts
 * the gateway call with subscribeOn and observeOn schedulers from RxJava2Schedulers. It subscribes
 * two consumers: one splits the result into an empty or a non-empty callback, and the other passes
 * any error to the shared OutputErrorDispatcher. The returned Disposable is the caller's handle
 * for stopping the subscription before callbacks arrive.
 */
package com.belvevia.sdk.appointment.booking.interactors

import com.belvevia.sdk.appointment.booking.domain.output.GetAppointmentLowRatingReasonsOutput
import com.belvevia.sdk.appointment.booking.domain.request.GetAppointmentLowRatingReasonsRequest
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentLowRatingReason
import com.belvevia.sdk.appointment.booking.gateway.AppointmentsGateway
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

internal class AppointmentLowRatingReasonsInteractor @Inject constructor(
    private val appointmentsGateway: AppointmentsGateway,
    private val schedulers: RxJava2Schedulers,
    private val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {
    override fun execute(request: Request, output: Output): Disposable {
        // A request or output of another type makes these casts throw ClassCastException from
        // execute itself. That happens before any subscription exists, so the error never reaches
        // the error consumer.
        request as GetAppointmentLowRatingReasonsRequest
        output as GetAppointmentLowRatingReasonsOutput
        return appointmentsGateway.getLowRatingReasons(request.appointmentId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                LowRatingReasonsConsumer(output),
                LowRatingReasonsErrorConsumer(this, output)
            )
    }

    private class LowRatingReasonsConsumer(private val output: GetAppointmentLowRatingReasonsOutput) :
        Consumer<List<AppointmentLowRatingReason>> {
        override fun accept(tags: List<AppointmentLowRatingReason>) {
            // An empty list gets its own callback, so onAppointmentLowRatingReasons only ever
            // receives at least one reason.
            if (tags.isEmpty()) {
                output.onEmptyAppointmentLowRatingReasons()
            } else {
                output.onAppointmentLowRatingReasons(tags)
            }
        }
    }

    private class LowRatingReasonsErrorConsumer(
        private val interactor: AppointmentLowRatingReasonsInteractor,
        private val output: GetAppointmentLowRatingReasonsOutput
    ) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            interactor.outputErrorDispatcher.dispatch(error, output)
        }
    }
}
