/*
 * Turns any failure into a one-item stream holding an Error status, so a failed lookup emits that
 * status and completes normally.
 */
package com.belvevia.sdk.appointment.booking.usecase

import com.belvevia.sdk.appointment.experimental.status.GetConsultantDetailsStatus
import io.reactivex.Observable
import io.reactivex.functions.Function

internal object ConsultantErrorMapper : Function<Throwable, Observable<GetConsultantDetailsStatus>> {
    override fun apply(t: Throwable): Observable<GetConsultantDetailsStatus> {
        return Observable.just(GetConsultantDetailsStatus.Error(t))
    }
}
