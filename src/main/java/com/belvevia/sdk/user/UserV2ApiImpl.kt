/*
 * Implements UserV2Api by delegating each method to an injected use case. Each use case call sits
 * inside the lambda handed to wrapCall, which produces the Call that is returned. No state is held
 * beyond the four injected collaborators, so the methods can be called in any order.
 */
package com.belvevia.sdk.user

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.core.api.wrapCall
import com.belvevia.sdk.core.api.Call
import com.belvevia.sdk.user.enrollment.demographics.CheckQueueStatusUseCase
import com.belvevia.sdk.user.enrollment.domain.request.CheckQueueStatusRequest
import com.belvevia.sdk.user.enrollment.domain.response.QueueStatusResult
import com.belvevia.sdk.user.patient.domain.request.GetExternalIdRequest
import com.belvevia.sdk.user.patient.domain.request.GetLoggedInPatientV2Request
import com.belvevia.sdk.user.patient.domain.response.CurrentPatientIdResponse
import com.belvevia.sdk.user.patient.usecase.CurrentPatientIdFetcher
import com.belvevia.sdk.user.patient.usecase.ExternalIdFetcher
import com.belvevia.sdk.user.patient.usecase.GetLoggedInPatientUseCase

import javax.inject.Inject

/**
 * Being internal, this class is visible only within its module, and outside code reaches it
 * through the UserV2Api type.
 */
internal class UserV2ApiImpl @Inject constructor(
  private val checkQueueStatusUseCase: CheckQueueStatusUseCase,
  private val getLoggedInPatientUseCase: GetLoggedInPatientUseCase,
  private val getExternalUserIdUseCase: ExternalIdFetcher,
  private val getCurrentPatientIdUseCase: CurrentPatientIdFetcher
) : UserV2Api {

  override fun checkQueueStatus(
    request: CheckQueueStatusRequest
  ): Call<QueueStatusResult> = wrapCall {
    checkQueueStatusUseCase.checkQueueStatus(request)
  }

  override fun getCurrentPatientId(): Call<CurrentPatientIdResponse> = wrapCall {
    getCurrentPatientIdUseCase.getCurrentPatientId()
  }

  override fun getExternalId(
      request: GetExternalIdRequest
  ): Call<String?> = wrapCall {
    getExternalUserIdUseCase.getExternalId(request)
  }

    /**
     * LoggedInPatientTransformer's fetcher reaches this method whenever the api it holds is this
     * implementation.
     */
    override fun getLoggedInPatient(
            request: GetLoggedInPatientV2Request
    ): Call<Patient> = wrapCall {
      getLoggedInPatientUseCase.getLoggedInPatient(request)
    }
}
