package com.belvevia.sdk.user.patient.usecase

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import io.reactivex.functions.Consumer

// Drops the cached patient and the cached patient list after a successful save
internal class InvalidateCachesConsumer(
    private val spuc: SavePatientUseCase,
    private val patient: Patient
) : Consumer<Any> {
    override fun accept(t: Any) {
        // Both the single patient entry and the Unit-keyed patient list are invalidated.
        spuc.patientRepository.execute(patient.id!!, RepositoryCommand.Invalidate)
        spuc.patientsRepository.execute(Unit, RepositoryCommand.Invalidate)
    }
}
