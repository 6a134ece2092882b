/*
 * Passes the request's service name to the patients gateway and returns its external ID, which may
 * be null.
 */
package com.belvevia.sdk.user.patient.usecase

import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientsGateway
import com.belvevia.sdk.user.patient.domain.request.GetExternalIdRequest
import javax.inject.Inject

internal class ExternalIdFetcher @Inject constructor(private val patientsGateway: PatientsGateway) {
    suspend fun getExternalId(request: GetExternalIdRequest): String? {
        return patientsGateway.getExternalId(request.serviceName)
    }
}
