package com.belvevia.sdk.core.usecase

import com.belvevia.orbit.domain.datalayer.RepositoryCommand

/**
 * Requests to messages a [UseCase].
 */
interface UseCaseRequest {

  /**
   * A [RepositoryCommand] the repository when fulfilling this request. The default implementation
   * returns [RepositoryCommand.GetCached].
   */
  val repositoryCommand: RepositoryCommand
    get() = RepositoryCommand.GetCached
}
