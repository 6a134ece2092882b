package com.belvevia.sdk.healthmanagement.management.gateway

import io.reactivex.Completable

interface MetricsSubmission {

    /**
     * Only height is an Int; date and both pressures are passed as Strings.
     */
    fun submit(height: Int, date: String, systolic: String, diastolic: String): Completable
}
