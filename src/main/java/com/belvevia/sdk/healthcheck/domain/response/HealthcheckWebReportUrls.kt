package com.belvevia.sdk.healthcheck.domain.response

import com.belvevia.sdk.network.SecureUrl

/**
 * Data class holding [SecureUrl] for WebView's of Welcome screen url and Report screen url
 *
 * @property welcomeUrl
 *  web url of welcome screen
 * @property reportUrl
 *  web url of report screen
 */
public data class HealthcheckWebReportUrls(
    val welcomeUrl: SecureUrl,
    val reportUrl: SecureUrl
)
