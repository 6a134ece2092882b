package com.belvevia.sdk.core.config.domain

/**
 * The SDK configuration the config endpoint gives for the client's API key.
 *
 * @property appName name sent with every request
 * @property servicesUrl host of the services reached with the `Service: AI` header
 * @property healthReportUrl base of the web health reports
 * @property ixsafenKey key of the identity verification client
 * @property appUrl host of the services reached with the `Service: RUBY` header
 * @property webAppUrl base of the web app pages
 * @property authDomain base of the token renewal endpoint
 * @property authClientId client id sent when renewing tokens
 */
data class SdkConfig(
    val appName: String,
    val servicesUrl: String,
    val healthReportUrl: String,
    val ixsafenKey: String,
    val appUrl: String,
    val webAppUrl: String,
    val authDomain: String,
    val authClientId: String
)
