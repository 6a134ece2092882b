/*
 * Input for fetching the logged-in patient; its repository command defaults to GetCached unless
 * the caller passes another.
 */
package com.belvevia.sdk.user.patient.domain.request

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.sdk.core.usecase.UseCaseRequest

data class GetLoggedInPatientRequest(
    override val repositoryCommand: RepositoryCommand = RepositoryCommand.GetCached
) : UseCaseRequest
