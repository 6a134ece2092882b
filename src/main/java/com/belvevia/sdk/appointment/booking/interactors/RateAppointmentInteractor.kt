/*
 * Sends an appointment rating through AppointmentsGateway and tells a SendAppointmentRatingOutput
 * when it succeeds. The gateway call yields no value, so success is signalled by an Action rather
 * than a Consumer. Failures go to the shared OutputErrorDispatcher.
 */
package com.belvevia.sdk.appointment.booking.interactors

import com.belvevia.sdk.appointment.booking.domain.output.SendAppointmentRatingOutput
import com.belvevia.sdk.appointment.booking.domain.request.AppointmentRatingRequest
import com.belvevia.sdk.appointment.booking.gateway.AppointmentsGateway
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import io.reactivex.functions.Action
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

internal class RateAppointmentInteractor @Inject constructor(
    private val appointmentsGateway: AppointmentsGateway,
    private val schedulers: RxJava2Schedulers,
    private val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {
    override fun execute(request: Request, output: Output): Disposable {
        request as AppointmentRatingRequest
        output as SendAppointmentRatingOutput
        // The rating is sent exactly as the request holds it, with no checks in execute. The work
        // runs on the io scheduler, and both callbacks are delivered on the main one.
        return appointmentsGateway.rateAppointment(request.appointmentRating)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                RateAppointmentSuccessAction(output),
                RateAppointmentErrorConsumer(this, output)
            )
    }

    private class RateAppointmentSuccessAction(private val output: SendAppointmentRatingOutput) :
        Action {
        /**
         * Runs once when the call completes. It takes no arguments, so the output learns only that
         * the call finished without error.
         */
        override fun run() {
            output.onSendAppointmentRatingSuccessful()
        }
    }

    private class RateAppointmentErrorConsumer(
        private val interactor: RateAppointmentInteractor,
        private val output: SendAppointmentRatingOutput
    ) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            interactor.outputErrorDispatcher.dispatch(error, output)
        }
    }
}
