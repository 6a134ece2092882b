/*
 * Loads one doctor's details by id from DoctorsGateway and hands the DoctorExtended to a
 * GetDoctorDetailsOutput. The request runs on the IO scheduler and results are delivered on the
 * main scheduler.
 */
package com.belvevia.sdk.appointment.booking.interactors

import com.belvevia.sdk.appointment.booking.domain.output.GetDoctorDetailsOutput
import com.belvevia.sdk.appointment.booking.domain.request.GetDoctorDetailsRequest
import com.belvevia.sdk.appointment.doctor.gateway.DoctorsGateway
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GetDoctorDetailsInteractor @Inject constructor(
    private val doctorsGateway: DoctorsGateway,
    private val schedulers: RxJava2Schedulers,
    private val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {
    override fun execute(request: Request, output: Output): Disposable {
        // Both casts throw ClassCastException on a mismatched Request or Output, before the
        // gateway is called.
        val castedRequest = request as GetDoctorDetailsRequest
        val castedOutput = output as GetDoctorDetailsOutput
        // Failures are passed with the cast output to OutputErrorDispatcher; disposing the
        // returned Disposable stops delivery.
        return doctorsGateway.getDoctorDetails(castedRequest.doctorId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                { castedOutput.onGetDoctorSuccess(it) },
                { outputErrorDispatcher.dispatch(it, castedOutput) })
    }
}
