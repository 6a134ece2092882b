/*
 * Expands a fetched list of doctor models into a stream that emits each model in order, and
 * completes at once when the list is empty.
 */
package com.belvevia.sdk.appointment.doctor.gateway.remote

import com.belvevia.sdk.appointment.doctor.data.model.DoctorModel
import io.reactivex.Observable
import io.reactivex.functions.Function

internal object DoctorListFlattener : Function<List<DoctorModel>, Observable<DoctorModel>> {
    override fun apply(t: List<DoctorModel>): Observable<DoctorModel> {
        return Observable.fromIterable(t)
    }
}
