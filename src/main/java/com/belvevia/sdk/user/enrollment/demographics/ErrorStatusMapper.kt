/*
 * Converts a stream failure into a status value, so subscribers get errors through onNext rather
 * than onError.
 */
package com.belvevia.sdk.user.enrollment.demographics

import com.belvevia.sdk.user.experimental.status.GetDemographicRecordsStatus

import io.reactivex.Observable
import io.reactivex.functions.Function

object ErrorStatusMapper : Function<Throwable, Observable<GetDemographicRecordsStatus>> {

    override fun apply(throwable: Throwable): Observable<GetDemographicRecordsStatus> {
        // Emits the single Error status, then completes.
        return Observable.just(GetDemographicRecordsStatus.Error(throwable))
    }
}
