/*
 * Turns an error in a status stream into one emitted Error status, so subscribers get the failure
 * as data and the stream then completes.
 */
package com.belvevia.sdk.healthcheck.usecase

import com.belvevia.sdk.healthcheck.experimental.status.GetHealthCheckConversationStatus
import io.reactivex.Observable
import io.reactivex.functions.Function

internal object ErrorStatusMapper : Function<Throwable, Observable<GetHealthCheckConversationStatus>> {
    override fun apply(throwable: Throwable): Observable<GetHealthCheckConversationStatus> {
        return Observable.just(GetHealthCheckConversationStatus.Error(throwable))
    }
}
