/*
 * Declares the module's contract for NHS GP onboarding data: registration status, city and
 * location lookups, registration validation and submission, and patient retrieval, with most calls
 * taking one request object. Two members are suspend functions that return their value directly,
 * while the other six return RxJava types, so callers need a coroutine for some calls and a
 * subscription for the rest.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.nhsgp.onboarding.domain.response.AggregateNhsRegistrationStatus
import com.belvevia.sdk.nhsgp.onboarding.domain.response.City
import com.belvevia.sdk.nhsgp.onboarding.domain.response.GpahLocationDetails
import com.belvevia.sdk.nhsgp.onboarding.gateway.request.GetGpahLocationDetailsGatewayRequest
import com.belvevia.sdk.nhsgp.onboarding.gateway.request.GetPatientGpahLocationDetailsGatewayRequest
import com.belvevia.sdk.nhsgp.onboarding.gateway.request.PostCodeValidationGatewayRequest
import com.belvevia.sdk.nhsgp.onboarding.gateway.request.PreRegisterWithNhsGatewayRequest
import com.belvevia.sdk.nhsgp.onboarding.gateway.request.RegisterWithNhsGatewayRequest
import com.belvevia.sdk.nhsgp.onboarding.gateway.request.ValidatePartialNhsGpRegistrationGatewayRequest
import com.belvevia.sdk.nhsgp.onboarding.validation.ValidationResult

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Internal visibility keeps implementations and callers inside this module.
 */
internal interface RegistrationGateway {

    suspend fun getRegistrationStatus(): AggregateNhsRegistrationStatus

    fun getCities(): Single<List<City>>

    fun getCity(request: PostCodeValidationGatewayRequest): Single<City>

    fun getLocationDetails(request: GetGpahLocationDetailsGatewayRequest): Single<GpahLocationDetails>

    fun getLocationDetailsForCity(
        request: GetPatientGpahLocationDetailsGatewayRequest
    ): Single<GpahLocationDetails>

    suspend fun validateRegistration(
        request: ValidatePartialNhsGpRegistrationGatewayRequest
    ): ValidationResult

    /**
     * The Completable carries no result, only completion or an error.
     */
    fun submitRegistration(request: PreRegisterWithNhsGatewayRequest): Completable

    /**
     * The Single emits exactly one Patient or an error.
     */
    fun getPatient(request: RegisterWithNhsGatewayRequest): Single<Patient>
}
