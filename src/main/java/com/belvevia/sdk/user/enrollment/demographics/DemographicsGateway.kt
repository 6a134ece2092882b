/*
 * Declares the demographics contract: a Single that reads the demographic list and a Completable
 * that submits one request.
 */
package com.belvevia.sdk.user.enrollment.demographics

import com.belvevia.sdk.user.enrollment.domain.request.SendDemographicRequest
import com.belvevia.sdk.user.enrollment.domain.response.Demographic
import io.reactivex.Completable
import io.reactivex.Single

interface DemographicsGateway {
    fun getDemographics(): Single<List<Demographic>>
    fun sendDemographics(demographicRequest: SendDemographicRequest): Completable
}
