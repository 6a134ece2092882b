/*
 * Request for one patient by id, whose repository command defaults to GetCached.
 */
package com.belvevia.sdk.user.patient.domain.request

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.orbit.domain.datalayer.RepositoryCommand.GetCached
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.UseCaseRequest

/**
 * JvmOverloads lets Java callers pass only patientId and get the GetCached default.
 */
data class GetPatientRequest @JvmOverloads constructor(
    val patientId: String,
    override val repositoryCommand: RepositoryCommand = GetCached
) : Request, UseCaseRequest
