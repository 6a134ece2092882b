/*
 * Carries the secure image URL that the authenticated image API loads.
 */
package com.belvevia.sdk.common.image.domain.request

import com.belvevia.sdk.network.SecureUrl

data class AuthenticatedImageRequest(
  val imageUrl: SecureUrl
)
