/*
 * Implements the patient gateway on top of PatientsApi. It maps network models to domain objects
 * and turns HTTP failures into domain exceptions. Suspend reads of a single patient go through an
 * in-memory RequestCache keyed by patient id. The Rx methods updateGpDetails,
 * savePatientWithClinicalRecords and updatePatient invalidate that entry on success, so the next
 * getPatient loads the patient again. Only some Rx chains call subscribeOn(schedulers.io()); the
 * others run wherever the service or the subscriber schedules them.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network

import com.belvevia.sdk.clinicalrecords.patient.domain.exception.ClinicalTokenExpiredException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.DeletePatientUnauthorisedException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidHealthcareIdentifierException
import com.belvevia.sdk.clinicalrecords.patient.domain.request.AddFamilyMemberGatewayRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.response.GpDetails
import com.belvevia.sdk.clinicalrecords.patient.domain.response.HealthcareIdentifierAttributes
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.clinicalrecords.patient.domain.response.PatientWithClinicalRecords
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientsGateway
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper.AddFamilyMemberErrorParser
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper.AddFamilyMemberNetworkMapper
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper.GpDetailsNetworkMapper
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper.GpSurgeryErrorMapper
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper.PatientModelMapper
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper.PatientModelToPatientMapper
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper.PatientWithClinicalRecordsMapper
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper.SavePatientErrorResponseMapper
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper.SavePatientNetworkMapper
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper.SavePatientWithClinicalRecordsErrorResponseMapper
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.request.ExternalIdServiceName
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.request.SavePatientWithClinicalRecordsRequestModel
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.HealthcareIdentifierAttributesModel
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.PatientModel
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.PatientPatchModel
import com.belvevia.sdk.clinicalrecords.patient.gateway.request.SavePatientWithClinicalRecordsGatewayRequest
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.user.configuration.gateway.cache.RequestCache
import com.belvevia.sdk.user.patient.domain.request.GetExternalIdRequest

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import retrofit2.HttpException
import retrofit2.Response
import com.belvevia.sdk.core.network.HttpCodes

internal class NetworkPatientsGateway @Inject constructor(
  private val patientsService: PatientsApi,
  private val patientPatchModelTransformer: GpDetailsNetworkMapper,
  private val patientTransformer: PatientModelToPatientMapper,
  private val patientToPatientModelMapper: PatientModelMapper,
  private val patientWithClinicalRecordsMapper: PatientWithClinicalRecordsMapper,
  private val clinicalRecordsModelMapper: SavePatientNetworkMapper,
  private val savePatientWithClinicalRecordsErrorResponseMapper: SavePatientWithClinicalRecordsErrorResponseMapper,
  private val savePatientErrorResponseMapper: SavePatientErrorResponseMapper,
  private val addFamilyMemberGatewayRequestToModelMapper: AddFamilyMemberNetworkMapper,
  private val saveGpSurgeryErrorResponseMapper: GpSurgeryErrorMapper,
  private val addFamilyMemberErrorParser: AddFamilyMemberErrorParser,
  private val schedulers: RxJava2Schedulers
) : PatientsGateway {

  /**
   * Shared by getPatient and fetchPatient, and cleared per id by the successful update paths.
   * Nothing here clears it as a whole, so entries last as long as this gateway instance.
   */
  private val patientCache = RequestCache<String, Patient>()

  /**
   * Always calls the network and maps the result. Caching is left to the callers, which pass this
   * in as the cache loader.
   */
  private suspend fun loadPatient(patientId: String) = patientTransformer.map(patientsService.getPatient(patientId))

  /**
   * The when is used as an expression and has no else branch, so it must cover every ServiceName.
   * Adding a value to ServiceName will not compile until a matching branch is added here. The
   * result is nullable, taken from the response's externalId.
   */
  override suspend fun getExternalId(serviceName: GetExternalIdRequest.ServiceName): String? {
    return when (serviceName) {
      GetExternalIdRequest.ServiceName.BRAZE -> patientsService.getExternalId(ExternalIdServiceName.BRAZE).externalId
    }
  }

  /**
   * Passes the id to the loader as it, so a cache miss and the loaded entry share the same key.
   */
  override suspend fun getPatient(patientId: String): Patient {
    return patientCache.getOrLoad(patientId) {
      loadPatient(it)
    }
  }

  /**
   * A successful update invalidates the patientCache entry, so the next getPatient loads it again.
   */
  override fun updateGpDetails(patientId: String, gpDetails: GpDetails): Single<Patient> {
    // The GP details are sent as a patch model built by GpDetailsNetworkMapper, not as a full
    // patient.
    val gpDetailsRequest = patientPatchModelTransformer.map(gpDetails)
    return patientsService.updatePatientDetails(patientId, gpDetailsRequest)
      .subscribeOn(schedulers.io())
      .flatMap { response: Response<PatientModel> ->
        if (response.isSuccessful) {
          Single.just(response.body())
        } else {
          // updatePatientDetails returns a Retrofit Response rather than failing on non-2xx codes.
          // This branch therefore turns unsuccessful responses into an error through the GP
          // surgery mapper, so the following map step only sees successful bodies.
          Single.error(saveGpSurgeryErrorResponseMapper.map(response))
        }
      }
      .map(patientTransformer::map)
      .doOnSuccess { patientCache.invalidate(patientId) }
  }

  /**
   * The entry is removed before getOrLoad runs, so a cached patient cannot be returned. The
   * freshly loaded patient is still stored for later getPatient calls.
   */
  override suspend fun fetchPatient(patientId: String): Patient {
    // Manually fetch
    patientCache.invalidate(patientId)
    return patientCache.getOrLoad(patientId) {
      loadPatient(patientId)
    }
  }

  override fun getPatientWithClinicalRecords(patientId: String): Single<PatientWithClinicalRecords> {
    // Here the service fails with an HttpException instead of returning a Response, so errors are
    // mapped in onErrorResumeNext.
    return patientsService.getClinicalRecord(patientId)
      .subscribeOn(schedulers.io())
      .map { patientWithClinicalRecordsMapper.map(it)!! }
      .onErrorResumeNext { error ->
        if (error is HttpException && error.code() == HttpCodes.FORBIDDEN) {
          // A 403 becomes ClinicalTokenExpiredException, with the HttpException kept as its cause.
          // A 500, for example, passes through as the original HttpException.
          Single.error(ClinicalTokenExpiredException(error))
        } else {
          Single.error(error)
        }
      }
  }

  override fun addFamilyMember(request: AddFamilyMemberGatewayRequest): Single<Patient> {
    // This chain has no subscribeOn. Any failure, whether from HTTP or from mapping, goes through
    // AddFamilyMemberErrorParser.parseError before reaching the subscriber.
    return patientsService.addFamilyMember(addFamilyMemberGatewayRequestToModelMapper.map(request))
      .map { response -> patientTransformer.map(response.patient) }
      .onErrorResumeNext { error ->
        val parseError = AddFamilyMemberErrorParser.parseError(error)
        Single.error(parseError)
      }
  }

  /**
   * The request's id serves both as the path patientId and as the cache key invalidated after a
   * successful save.
   */
  override fun savePatientWithClinicalRecords(
    savePatientWithClinicalRecordsGatewayRequest: SavePatientWithClinicalRecordsGatewayRequest
  ): Single<PatientWithClinicalRecords> {
    return patientsService.savePatientWithClinicalRecords(
      patientId = savePatientWithClinicalRecordsGatewayRequest.id,
      patient = SavePatientWithClinicalRecordsRequestModel(clinicalRecordsModelMapper.map(savePatientWithClinicalRecordsGatewayRequest)!!)
    ).subscribeOn(schedulers.io())
      .flatMap { response ->
        when {
          response.isSuccessful -> Single.just(patientWithClinicalRecordsMapper.map(response.body())!!)
          // Because this call returns a Response, a 403 is detected from response.code(). Unlike
          // getPatientWithClinicalRecords, no cause is attached to the exception.
          response.code() == HttpCodes.FORBIDDEN -> Single.error(ClinicalTokenExpiredException())
          else -> {
            // Any other unsuccessful code is mapped from the raw error body.
            Single.error(savePatientWithClinicalRecordsErrorResponseMapper.mapClinicalRecordsError(response.errorBody()!!))
          }
        }
      }
      .doOnSuccess { patientCache.invalidate(savePatientWithClinicalRecordsGatewayRequest.id) }
  }

  /**
   * No cache entry is invalidated here, so a cached Patient keeps its previous identifier values
   * until it is reloaded.
   */
  override fun updateHealthcareIdentifierAttributes(
    patientId: String,
    healthcareIdentifierAttributes: HealthcareIdentifierAttributes
  ): Completable {
    // Only the private and public identifiers are copied into the network model.
    return patientsService.updateHealthcareIdentifiers(
      patientId = patientId,
      healthcareIdentifierAttributes = HealthcareIdentifierAttributesModel(
        privateIdentifier = healthcareIdentifierAttributes.privateIdentifier,
        publicIdentifier = healthcareIdentifierAttributes.publicIdentifier
      )
    ).onErrorResumeNext { error ->
      error.handleInvalidHealthcareIdentifier()
    }
  }

  /**
   * patient.id is required. A null id throws a NullPointerException while the call is being built,
   * before any Single is returned.
   */
  override fun updatePatient(patient: Patient): Single<Patient> {
    // doOnSuccess comes before onErrorResumeNext, so the cache is cleared only on success. Every
    // error on the chain, including mapping failures, is rewritten by
    // savePatientErrorResponseMapper.
    return patientsService.updatePatient(
      patientId = patient.id!!,
      patient = PatientPatchModel(patientModel = patientToPatientModelMapper.mapPatient(patient))
    ).map { patientModel -> patientTransformer.map(patientModel) }
      .doOnSuccess { patientCache.invalidate(patient.id!!) }
      .onErrorResumeNext { error ->
        Single.error(savePatientErrorResponseMapper.mapSavePatientError(error))
      }
  }

  /**
   * Deleting the auth user does not touch patientCache. A 403 surfaces as
   * DeletePatientUnauthorisedException.
   */
  override fun deletePatient(patientId: String): Completable {
    return patientsService.deleteAuthUser(patientId)
      .onErrorResumeNext { it.handleUnauthorisedDelete() }
  }

  companion object {
    /**
     * Converts only an HttpException with code 403. Every other throwable is rethrown unchanged as
     * a Completable error.
     */
    private fun Throwable.handleUnauthorisedDelete(): Completable {
      return if (this is HttpException && code() == HttpCodes.FORBIDDEN) {
        Completable.error(DeletePatientUnauthorisedException())
      } else {
        Completable.error(this)
      }
    }

    private fun Throwable.handleInvalidHealthcareIdentifier(): Completable {
      // Only 422 (UNPROCESSABLE_ENTITY) maps to InvalidHealthcareIdentifierException. A 403 or a
      // network failure, for example, reaches the caller as the original error.
      return if (this is HttpException && code() == HttpCodes.UNPROCESSABLE_ENTITY) {
        Completable.error(InvalidHealthcareIdentifierException())
      } else {
        Completable.error(this)
      }
    }
  }
}
