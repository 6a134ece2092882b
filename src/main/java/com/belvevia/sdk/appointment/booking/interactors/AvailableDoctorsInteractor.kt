/*
 * Loads the doctors of one type through DoctorsGateway and reports them to a
 * GetAvailableDoctorsOutput. execute casts the generic request and output, subscribes on the io
 * scheduler and observes on the main one, and returns that subscription's Disposable. An empty
 * list is not singled out: it reaches onDoctorsReceived like any other result. Errors go to the
 * shared OutputErrorDispatcher.
 */
package com.belvevia.sdk.appointment.booking.interactors

import com.belvevia.sdk.appointment.booking.domain.output.GetAvailableDoctorsOutput
import com.belvevia.sdk.appointment.booking.domain.request.GetAvailableDoctorsRequest
import com.belvevia.sdk.appointment.doctor.domain.response.DoctorSimple
import com.belvevia.sdk.appointment.doctor.gateway.DoctorsGateway
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

internal class AvailableDoctorsInteractor @Inject constructor(
    private val doctorsGateway: DoctorsGateway,
    private val schedulers: RxJava2Schedulers,
    private val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {
    override fun execute(request: Request, output: Output): Disposable {
        request as GetAvailableDoctorsRequest
        output as GetAvailableDoctorsOutput
        return doctorsGateway.listDoctorsByType(request.doctorType)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                DoctorsReceivedConsumer(output),
                DoctorsErrorConsumer(this, output)
            )
    }

    private class DoctorsReceivedConsumer(private val output: GetAvailableDoctorsOutput) :
        Consumer<List<DoctorSimple>> {
        override fun accept(doctors: List<DoctorSimple>) {
            output.onDoctorsReceived(doctors)
        }
    }

    private class DoctorsErrorConsumer(
        private val interactor: AvailableDoctorsInteractor,
        private val output: GetAvailableDoctorsOutput
    ) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            // The nested consumer reads the interactor's private dispatcher through the reference
            // it is given. Every failure of listDoctorsByType, whatever its type, therefore
            // reaches the output the same way.
            interactor.outputErrorDispatcher.dispatch(error, output)
        }
    }
}
