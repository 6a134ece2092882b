/*
 * Request with no data for the token expiration state check. Neither deprecated path keeps the
 * time it is given.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.request

import com.belvevia.sdk.core.usecase.Request

class CheckClinicalTokenExpirationStateRequest() :
    Request {

    @Deprecated("currentTime is ignored, will be removed at a later date.")
    constructor(currentTime: Long) : this()

    companion object {

        // Static for Java callers. It forwards to the secondary constructor, which discards
        // currentTime, so the result equals a no-argument instance.
        @Deprecated(
            "Use primary constructor",
            ReplaceWith("CheckClinicalTokenExpirationStateRequest(currentTime)")
        )
        @JvmStatic
        fun create(currentTime: Long): CheckClinicalTokenExpirationStateRequest {
            return CheckClinicalTokenExpirationStateRequest(currentTime)
        }
    }
}
