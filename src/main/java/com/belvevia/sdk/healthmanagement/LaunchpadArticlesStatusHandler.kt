/*
 * Converts a launchpad-articles status into an Act that, once invoked, hands the articles to the
 * output or passes the error and output to the API's error dispatcher.
 */
package com.belvevia.sdk.healthmanagement

import com.belvevia.sdk.healthmanagement.experimental.status.GetLaunchpadArticlesStatus
import com.belvevia.sdk.healthmanagement.management.domain.output.GetLaunchpadArticlesOutput

internal class LaunchpadArticlesStatusHandler(
  private val api: LegacyHealthManagementApi,
  private val output: GetLaunchpadArticlesOutput
) : (GetLaunchpadArticlesStatus) -> Act {

  /**
   * The Loading branch yields an action that throws api.loadingStateError when invoked.
   */
  override fun invoke(status: GetLaunchpadArticlesStatus): Act = when (status) {
    is GetLaunchpadArticlesStatus.Loading -> { { throw api.loadingStateError } }
    is GetLaunchpadArticlesStatus.Ready -> { { output.onLaunchpadArticlesReceived(status.articles) } }
    is GetLaunchpadArticlesStatus.Error -> { { api.errorDispatcher.dispatch(status.throwable, output) } }
  }
}
