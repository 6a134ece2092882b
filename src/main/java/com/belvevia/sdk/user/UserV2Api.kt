package com.belvevia.sdk.user

import androidx.annotation.CheckResult

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.core.api.Call
import com.belvevia.sdk.user.enrollment.domain.request.CheckQueueStatusRequest
import com.belvevia.sdk.user.enrollment.domain.response.QueueStatusResult
import com.belvevia.sdk.user.patient.domain.request.GetExternalIdRequest
import com.belvevia.sdk.user.patient.domain.request.GetLoggedInPatientV2Request
import com.belvevia.sdk.user.patient.domain.response.CurrentPatientIdResponse

/**
 * Call-based user API that the deprecated UserApi.checkQueueStatus points to; each method returns
 * a Call that can cancel the ongoing request.
 */
interface UserV2Api {

    /**
     * Checks for a patient session currently queued and returns its queue status.
     * @param request Contains all the necessary elements for performing the request:
     * the queueId value.
     * @return [Call] object that will allow cancelling the ongoing API call.
     */
    @CheckResult
    fun checkQueueStatus(request: CheckQueueStatusRequest): Call<QueueStatusResult>

    @CheckResult
    fun getCurrentPatientId(): Call<CurrentPatientIdResponse>

    /**
     * Loads the logged-in patient as a Patient.
     */
    @CheckResult
    fun getLoggedInPatient(request: GetLoggedInPatientV2Request): Call<Patient>

    /**
     * Resolves to a nullable String, so callers must handle a missing id.
     */
    fun getExternalId(request: GetExternalIdRequest): Call<String?>

}
