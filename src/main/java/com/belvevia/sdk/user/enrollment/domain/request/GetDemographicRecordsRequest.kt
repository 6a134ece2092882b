/*
 * Request for demographic records whose repositoryCommand defaults to RepositoryCommand.GetCached,
 * and @JvmOverloads lets Java callers get that default through a no-argument constructor.
 */
package com.belvevia.sdk.user.enrollment.domain.request

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.UseCaseRequest

data class GetDemographicRecordsRequest @JvmOverloads constructor(
        override val repositoryCommand: RepositoryCommand = RepositoryCommand.GetCached) :
        Request, UseCaseRequest
