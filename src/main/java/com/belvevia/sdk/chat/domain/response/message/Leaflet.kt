/*
 * Plain value holder for a leaflet's text fields and its link.
 */
package com.belvevia.sdk.chat.domain.response.message

import com.belvevia.sdk.network.SecureUrl

data class Leaflet(
    val title: String,
    val summary: String,
    val provider: String,
    val url: SecureUrl
)
