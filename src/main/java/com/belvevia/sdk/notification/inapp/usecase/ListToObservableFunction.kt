/*
 * Splits the gateway's list into one emission per notification so that toSortedList can collect
 * and sort them; an empty list completes at once and gives an empty sorted list.
 */
package com.belvevia.sdk.notification.inapp.usecase

import com.belvevia.sdk.notification.inapp.domain.response.AppNotification

import io.reactivex.Observable
import io.reactivex.functions.Function

internal object ListToObservableFunction : Function<List<AppNotification<*>>, Observable<AppNotification<*>>> {
    override fun apply(list: List<AppNotification<*>>): Observable<AppNotification<*>> = Observable.fromIterable(list)
}
