/*
 * Adapts the remote onboarding API to the RegistrationGateway contract, turning network responses
 * into domain results. The Rx methods subscribe on the io scheduler and convert successful bodies
 * through injected mappers. Failed responses become errors through dedicated error mappers. The
 * suspend methods call the service directly and translate network enums branch by branch.
 * getPatient must first read the logged-in user from the accounts gateway, because the transfer
 * call needs that user's patient id. The class holds no mutable state; every collaborator is
 * injected.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network

import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper.PatientModelToPatientMapper
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.nhsgp.onboarding.domain.response.AggregateNhsRegistrationStatus
import com.belvevia.sdk.nhsgp.onboarding.domain.response.City
import com.belvevia.sdk.nhsgp.onboarding.domain.response.DemographicWarning
import com.belvevia.sdk.nhsgp.onboarding.domain.response.GpahLocationDetails
import com.belvevia.sdk.nhsgp.onboarding.domain.response.NhsGpRegistrationStatus
import com.belvevia.sdk.nhsgp.onboarding.gateway.RegistrationGateway
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.mapper.PatientDetailsRequestMapper
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.mapper.PostCodeErrorMapper
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.mapper.NhsGpRegistrationRequestMapper
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.mapper.RegisterWithNhsErrorResponseMapper
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.mapper.ValidationFailureMapper
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.model.CityModel
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.model.GpahLocationDetailsModel
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.model.PublicHealthcareWarning
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.model.RegistrationStatus
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.request.PostCodeValidationRequestModel
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.request.PreRegisterWithNhsRequestModel
import com.belvevia.sdk.nhsgp.onboarding.gateway.request.GetGpahLocationDetailsGatewayRequest
import com.belvevia.sdk.nhsgp.onboarding.gateway.request.GetPatientGpahLocationDetailsGatewayRequest
import com.belvevia.sdk.nhsgp.onboarding.gateway.request.PostCodeValidationGatewayRequest
import com.belvevia.sdk.nhsgp.onboarding.gateway.request.PreRegisterWithNhsGatewayRequest
import com.belvevia.sdk.nhsgp.onboarding.gateway.request.RegisterWithNhsGatewayRequest
import com.belvevia.sdk.nhsgp.onboarding.gateway.request.ValidatePartialNhsGpRegistrationGatewayRequest
import com.belvevia.sdk.nhsgp.onboarding.validation.ValidationResult
import com.belvevia.sdk.user.enrollment.demographics.response.toDomainEntity
import com.belvevia.sdk.user.idverification.domain.response.IdentityVerificationStatus
import com.belvevia.sdk.user.idverification.gateway.network.response.IdentityCheckStatus

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function

import javax.inject.Inject

internal class NhsGpOnboardingGatewayImpl @Inject constructor(
    private val nhsGpOnboardingService: NhsGpOnboardingApi,
    private val registerWithNhsNetworkRequestMapper : PatientDetailsRequestMapper,
    private val validatePartialNhsGpRequestNetworkMapper : NhsGpRegistrationRequestMapper,
    private val validatePersonalDetailsErrorResponseMapper: ValidationFailureMapper,
    private val validatePostCodeErrorResponseMapper: PostCodeErrorMapper,
    private val registerWithNhsErrorResponseMapper: RegisterWithNhsErrorResponseMapper,
    private val patientModelToPatientMapper: PatientModelToPatientMapper,
    private val userAccountsGateway: UserAccountsGateway,
    private val schedulers: RxJava2Schedulers
) : RegistrationGateway {

    /**
     * Looks up the city for a postcode. A non-successful response is turned into an error by the
     * postcode error mapper and thrown inside map, so the returned Single terminates with that
     * error instead of emitting a City.
     */
    override fun getCity(request: PostCodeValidationGatewayRequest): Single<City> =
         nhsGpOnboardingService.checkPostcodeEligibility(PostCodeValidationRequestModel(request.postCode))
            .subscribeOn(schedulers.io())
            .map {
                when {
                    // The !! assumes every successful eligibility response carries a body.
                    it.isSuccessful -> it.body()!!.toCity()
                    else -> throw  validatePostCodeErrorResponseMapper.toPostCodeError(it.errorBody())!!
                }
            }

    /**
     * Builds one aggregate from a single enrolment-status call, combining registration, identity
     * check, demographic status and warning, and the assigned city. As a suspend function it sets
     * no scheduler, and any exception from the service reaches the caller unchanged.
     */
    override suspend fun getRegistrationStatus(): AggregateNhsRegistrationStatus {
        val response = nhsGpOnboardingService.getEnrolmentStatus()
        return AggregateNhsRegistrationStatus(
            nhsGpRegistrationStatus = when (response.status) {
                // Each when over a network enum lists every constant with no else branch, so
                // adding a constant to the network enum stops compilation until a mapping is added
                // here. Note that UNQUEUED maps to Registered.
                RegistrationStatus.ACTION_REQUIRED -> NhsGpRegistrationStatus.ActionNecessary
                RegistrationStatus.PROCESSING -> NhsGpRegistrationStatus.Processing
                RegistrationStatus.UNQUEUED -> NhsGpRegistrationStatus.Registered
            },
            idVerificationStatus =  when(response.identityCheck.status){
                IdentityCheckStatus.FAILED -> IdentityVerificationStatus.FAILED
                IdentityCheckStatus.NEW -> IdentityVerificationStatus.NEW
                IdentityCheckStatus.PENDING -> IdentityVerificationStatus.PENDING
                IdentityCheckStatus.SUCCEEDED -> IdentityVerificationStatus.SUCCEEDED
                IdentityCheckStatus.UNKNOWN -> IdentityVerificationStatus.UNKNOWN
            },
            demographicStatus = response.publicHealthcare.status.toDomainEntity(),
            demographicWarning = response.publicHealthcare.warning?.let {
                // Runs only when a warning is present. A null network warning leaves
                // demographicWarning null.
                when (it) {
                    PublicHealthcareWarning.PATIENT_NOT_NEW -> DemographicWarning.PATIENT_NOT_NEW
                    PublicHealthcareWarning.UNKNOWN -> DemographicWarning.UNKNOWN
                }
            },
            patientIndicatedNew = response.publicHealthcare.patientIndicatedNew,
            gpahLocation = response.city.toLocationDetails())
    }

    /**
     * Returns ValidationResult.Pass on success. On failure the error body is mapped into a
     * ValidationResult and returned rather than thrown, so callers inspect the result instead of
     * catching.
     */
    override suspend fun validateRegistration(request: ValidatePartialNhsGpRegistrationGatewayRequest):
            ValidationResult =
        nhsGpOnboardingService.validateRegistration(validatePartialNhsGpRequestNetworkMapper.toRequest(request)!!).let {
            when {
                it.isSuccessful -> ValidationResult.Pass
                else ->  validatePersonalDetailsErrorResponseMapper.map(it.errorBody()!!)
            }
        }

    /**
     * Fetches location details by city id and converts the model with the same toLocationDetails
     * conversion used elsewhere.
     */
    override fun getLocationDetails(request: GetGpahLocationDetailsGatewayRequest): Single<GpahLocationDetails> =
            nhsGpOnboardingService.getCityById(request.cityId)
            .subscribeOn(schedulers.io())
            .map(GpahLocationDetailsListMapper)

    /**
     * Control flows in this order: load the logged-in user, call the transfer endpoint with that
     * user's patient id, then convert the response. subscribeOn is placed after the first flatMap
     * and applies to the whole upstream chain.
     */
    override fun getPatient(request: RegisterWithNhsGatewayRequest): Single<Patient> =
        userAccountsGateway.getLoggedInUser()
            .flatMap {
                // The request is mapped to the network body here, so the patient id comes from the
                // session, not from the request.
                nhsGpOnboardingService.transferPatient(it.patientId, registerWithNhsNetworkRequestMapper.map(request)!!)
            }.subscribeOn(schedulers.io())
            .flatMap {
                // Success emits the mapped Patient. Failure is emitted with Single.error carrying
                // the mapped registration error, and no body is read.
                when {
                    it.isSuccessful -> Single.just(patientModelToPatientMapper.map(it.body()!!))
                    else -> Single.error(registerWithNhsErrorResponseMapper.toRegistrationError(it.errorBody()!!))
                }
            }

    /**
     * Sends email, postcode and patient id. The Completable finishes when the service call
     * finishes and carries its error otherwise.
     */
    override fun submitRegistration(request: PreRegisterWithNhsGatewayRequest): Completable =
        nhsGpOnboardingService.preRegisterWithNhs(PreRegisterWithNhsRequestModel(request.email, request.postcode, request.patientId))
            .subscribeOn(schedulers.io())

    /**
     * Looks up the city assigned to a given patient id, rather than a city id, and converts it to
     * location details.
     */
    override fun getLocationDetailsForCity(request: GetPatientGpahLocationDetailsGatewayRequest): Single<GpahLocationDetails> =
        nhsGpOnboardingService.getCityForPatient(request.patientId)
            .subscribeOn(schedulers.io())
            .map(GpahLocationDetailsMapper)

    /**
     * Lists the available cities and converts each model with CityListMapper.
     */
    override fun getCities(): Single<List<City>> =
        nhsGpOnboardingService.getGpAtHandCities()
            .subscribeOn(schedulers.io())
            .map(CityListMapper)

    /**
     * These are RxJava Function objects wrapping the toLocationDetails extension, so each can be
     * passed by reference to Single.map.
     */
    private object GpahLocationDetailsMapper : Function<GpahLocationDetailsModel, GpahLocationDetails> {
        override fun apply(model: GpahLocationDetailsModel): GpahLocationDetails = model.toLocationDetails()
    }
    private object GpahLocationDetailsListMapper : Function<GpahLocationDetailsModel, GpahLocationDetails> {
        override fun apply(model: GpahLocationDetailsModel): GpahLocationDetails = model.toLocationDetails()
    }

    /**
     * Converts each CityModel in order. An empty list yields an empty list.
     */
    private object CityListMapper : Function<List<CityModel>, List<City>> {
        override fun apply(cities: List<CityModel>): List<City> = cities.map(CityModel::toCity)
    }
}
