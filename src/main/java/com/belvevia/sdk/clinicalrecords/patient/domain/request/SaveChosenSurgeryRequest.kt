/*
 * Bundles a patient id with the chosen GP details into an immutable value that implements Request,
 * so it can be passed wherever that interface is expected.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.request

import com.belvevia.sdk.clinicalrecords.patient.domain.response.GpDetails
import com.belvevia.sdk.core.usecase.Request
import kotlin.jvm.JvmStatic

data class SaveChosenSurgeryRequest(val patientId: String,
                                    val gpDetails: GpDetails) : Request {
    companion object {
        /**
         * Java callers can reach this as a static method; it only forwards to the primary
         * constructor, so both routes give equal instances.
         */
        @Deprecated(message = "Use primary constructor", replaceWith = ReplaceWith("SaveChosenSurgeryRequest(patientId, gpDetails)"))
        @JvmStatic
        fun create(patientId: String, gpDetails: GpDetails) =
                SaveChosenSurgeryRequest(patientId, gpDetails)
    }
}
