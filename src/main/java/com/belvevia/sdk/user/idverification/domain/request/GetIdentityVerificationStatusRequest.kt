package com.belvevia.sdk.user.idverification.domain.request

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.sdk.core.usecase.UseCaseRequest

/**
 * Data class conveying information needed to fetch applicant's status
 */
data class GetIdentityVerificationStatusRequest(
    override val repositoryCommand: RepositoryCommand = RepositoryCommand.GetCached
) : UseCaseRequest
