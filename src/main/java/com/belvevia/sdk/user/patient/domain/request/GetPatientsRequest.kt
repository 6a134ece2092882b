/*
 * Request for all patients, holding only a repository command that defaults to GetCached when none
 * is given.
 */
package com.belvevia.sdk.user.patient.domain.request

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.orbit.domain.datalayer.RepositoryCommand.GetCached
import com.belvevia.sdk.core.usecase.UseCaseRequest

data class GetPatientsRequest(
    override val repositoryCommand: RepositoryCommand = GetCached
) : UseCaseRequest
