/*
 * Turns an injected table of Android string-resource ids into low-rating reasons. Each inner
 * array's first and second ids become the reason's first two arguments, and the third is null.
 * Outer-array order is kept in the list.
 */
package com.belvevia.sdk.appointment.booking.gateway

import android.content.res.Resources

import com.belvevia.sdk.appointment.booking.domain.response.AppointmentLowRatingReason

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

class FallbackAppointmentsRepository @Inject constructor(
    private val fallbacks: Array<Array<Int>>,
    private val resources: Resources,
) {

    fun getFallbackLowRatingReasons(): Single<List<AppointmentLowRatingReason>> {
        // Checked before building so an empty table gives an error Single rather than an empty
        // list.
        if (fallbacks.isEmpty()) return Single.error(RuntimeException("No fallback reasons available"))
        return Observable
            .fromArray(*fallbacks)
            .map { fallback ->
                AppointmentLowRatingReason(
                    resolveFirstFallbackString(fallback),
                    resolveSecondFallbackString(fallback),
                    null,
                )
            }
            .toList()
    }

    /**
     * Each inner array needs at least two ids, and each must name an existing string resource.
     */
    private fun resolveFirstFallbackString(fallback: Array<Int>) =
        resources.getString(fallback[0])

    private fun resolveSecondFallbackString(fallback: Array<Int>) =
        resources.getString(fallback[1])

}
