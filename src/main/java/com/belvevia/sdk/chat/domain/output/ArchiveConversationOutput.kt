package com.belvevia.sdk.chat.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

/**
 * Receives the archive outcome: success, an authentication error or a network error.
 */
interface ArchiveConversationOutput : OutputWithAuthenticationError, OutputWithNetworkError {

  /**
   * Successful response from the archive conversation use case
   */
  fun onSuccessfullyArchived()
}
