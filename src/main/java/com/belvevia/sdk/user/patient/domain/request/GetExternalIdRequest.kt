/*
 * Asks for an external id for one named service; BRAZE is the only choice.
 */
package com.belvevia.sdk.user.patient.domain.request

import com.belvevia.sdk.core.usecase.Request

data class GetExternalIdRequest(val serviceName: ServiceName) : Request {
    enum class ServiceName {
        BRAZE
    }
}
