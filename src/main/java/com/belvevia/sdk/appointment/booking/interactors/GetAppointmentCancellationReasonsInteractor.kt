/*
 * Fetches appointment cancellation reasons from AppointmentsGateway and reports them to a
 * GetAppointmentCancellationReasonsOutput. The work is subscribed on the IO scheduler and its
 * results are observed on the main scheduler.
 */
package com.belvevia.sdk.appointment.booking.interactors

import com.belvevia.sdk.appointment.booking.domain.output.GetAppointmentCancellationReasonsOutput
import com.belvevia.sdk.appointment.booking.gateway.AppointmentsGateway
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.NoArgInteractor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GetAppointmentCancellationReasonsInteractor @Inject constructor(
    private val appointmentsGateway: AppointmentsGateway,
    private val schedulers: RxJava2Schedulers,
    private val outputErrorDispatcher: OutputErrorDispatcher
) : NoArgInteractor<Output> {

    override fun execute(output: Output): Disposable {
        // The cast throws ClassCastException if the caller passes any other Output type, and it
        // does so before any request starts.
        val castedOutput = output as GetAppointmentCancellationReasonsOutput
        // The returned Disposable lets the caller cancel. Errors go to OutputErrorDispatcher
        // together with the same output.
        return appointmentsGateway.getCancellationReasons()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({ castedOutput.onFetchAppointmentCancellationReasonsSuccess(it) },
                { outputErrorDispatcher.dispatch(it, castedOutput) })
    }
}
