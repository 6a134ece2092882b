/*
 * Adapts PatientsGateway to the generic Repository keyed by patient id, wrapping every gateway
 * result as ResourceStatus.Ready.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway

import com.belvevia.orbit.domain.datalayer.Repository
import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.core.api.unconfinedSingle
import com.belvevia.sdk.core.cache.CacheRepository

/**
 * The fetcher bridges the suspending fetchPatient into a Single via unconfinedSingle, while
 * updateMemoryCache sends the patient to updatePatient and emits the patient returned.
 */
class PatientRepository(
    private val patientsGateway: PatientsGateway
) : Repository<String, Patient>(
    fetcher = { id ->
        unconfinedSingle { patientsGateway.fetchPatient(id) }
            .toObservable()
            .map<ResourceStatus<Patient>> { ResourceStatus.Ready(it) }
    },
    updateMemoryCache = { patient ->
        patientsGateway.updatePatient(patient)
            .toObservable()
            .map<ResourceStatus<Patient>> { ResourceStatus.Ready(it) }
    }
), CacheRepository
