/*
 * Value holder for the SDK configuration as it is persisted locally. It carries the
 * server-supplied settings together with the API key, app version name and save time they were
 * stored under, so a later load can decide whether the copy still applies. Equality and hashing
 * cover all eleven properties, giving it value semantics.
 */
package com.belvevia.sdk.core.config.gateway.local

/**
 * lastUpdated is the save time in milliseconds, checked by SdkConfigManager against a one-day
 * window; apiKey and appVersion record the client key and version name at the moment of saving.
 */
class CachedSdkConfig
internal constructor(
    val lastUpdated: Long,
    val apiKey: String,
    val appVersion: String,
    val appName: String,
    val servicesUrl: String,
    val healthReportUrl: String,
    val ixsafenKey: String,
    val appUrl: String,
    val webAppUrl: String,
    val authDomain: String,
    val authClientId: String
) {

    // Compares fields one by one in declaration order; the identity check short-circuits
    // same-instance calls, and the type check rejects null and other classes.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CachedSdkConfig) return false

        if (lastUpdated != other.lastUpdated) return false
        if (apiKey != other.apiKey) return false
        if (appVersion != other.appVersion) return false
        if (appName != other.appName) return false
        if (servicesUrl != other.servicesUrl) return false
        if (healthReportUrl != other.healthReportUrl) return false
        if (ixsafenKey != other.ixsafenKey) return false
        if (appUrl != other.appUrl) return false
        if (webAppUrl != other.webAppUrl) return false
        if (authDomain != other.authDomain) return false
        if (authClientId != other.authClientId) return false

        return true
    }

    // Uses the usual 31-multiplier fold over the same fields that equals compares, so equal
    // instances always hash alike; Int overflow just wraps.
    override fun hashCode(): Int {
        var result = lastUpdated.hashCode()
        result = 31 * result + apiKey.hashCode()
        result = 31 * result + appVersion.hashCode()
        result = 31 * result + appName.hashCode()
        result = 31 * result + servicesUrl.hashCode()
        result = 31 * result + healthReportUrl.hashCode()
        result = 31 * result + ixsafenKey.hashCode()
        result = 31 * result + appUrl.hashCode()
        result = 31 * result + webAppUrl.hashCode()
        result = 31 * result + authDomain.hashCode()
        result = 31 * result + authClientId.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocalSdkConfig(lastUpdated=$lastUpdated, apiKey=$apiKey, appVersion=$appVersion, appName=$appName, servicesUrl=$servicesUrl, healthReportUrl=$healthReportUrl, ixsafenKey=$ixsafenKey, appUrl=$appUrl, webAppUrl=$webAppUrl, authDomain=$authDomain, authClientId=$authClientId)"
    }
}
