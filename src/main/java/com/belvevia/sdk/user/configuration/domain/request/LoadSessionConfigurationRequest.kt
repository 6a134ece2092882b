/*
 * Describes one session configuration load as an optional patient id plus a cached flag that
 * defaults to true, and the companion's deprecated factories build the same object.
 */
package com.belvevia.sdk.user.configuration.domain.request

import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.UseCaseRequest

data class LoadSessionConfigurationRequest @JvmOverloads constructor(
    val patientId: String? = null,
    val cached: Boolean = true
) : Request, UseCaseRequest {
    companion object {
        @Deprecated("Use primary constructor",
            ReplaceWith("LoadSessionConfigurationRequest(cached)"))
        @JvmStatic
        fun create(cached: Boolean) = LoadSessionConfigurationRequest(cached = cached)
        @Deprecated("Use primary constructor",
            ReplaceWith("LoadSessionConfigurationRequest(cached, patientId)"))
        @JvmStatic
        fun create(cached: Boolean, patientId: String) =
            LoadSessionConfigurationRequest(patientId = patientId, cached = cached)
    }
}
