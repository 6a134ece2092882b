/*
 * Queue status request whose patientId defaults to null, and @JvmOverloads gives Java a
 * no-argument constructor.
 */
package com.belvevia.sdk.user.enrollment.domain.request

import com.belvevia.sdk.core.usecase.Request

data class CheckQueueStatusRequest @JvmOverloads constructor(
        val patientId: String? = null) : Request
