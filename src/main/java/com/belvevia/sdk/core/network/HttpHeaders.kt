/*
 * Header names and fixed header values for SDK requests. Bare names such as AUTHORIZATION or
 * IF_MATCH are paired with a value when a request is built. Constants such as ACCEPT_JSON, the
 * scope entries, HEALTH_MANAGEMENT_HEADER and REQUEST_MODE_SYNC hold a complete "Name: value" line
 * instead.
 */
package com.belvevia.sdk.core.network

object HttpHeaders {

    const val PLATFORM_HEADER_KEY = "X-Platform"

    const val PLATFORM_HEADER_VALUE = "android"

    const val SDK_VERSION = "X-SDK-Version"

    const val APP_NAME = "X-App-Name"

    const val APP_VERSION = "X-App-Version"

    const val PLATFORM_VERSION = "X-Platform-Version"

    const val CONTENT_LENGTH = "Content-Length"

    const val ACCEPT_LANGUAGE = "Accept-Language"

    const val ACCEPT = "Accept"

    const val ACCEPT_JSON = "Accept: application/json"

    const val TIMEZONE_OFFSET = "Time-Zone-Offset"

    const val AUTHORIZATION = "Authorization"

    const val AUTHORIZATION_CLINICAL = "ClinicalAuthorization"

    const val LEGACY_AUTHORIZATION = "x-wsse"

    const val CONTENT_TYPE = "Content-Type"

    const val APPLICATION_JSON = "application/json"

    const val ETAG = "ETag"

    const val IF_MATCH = "If-Match"

    const val RANGE = "Range"

    const val AUTHORIZATION_SCOPE = "Authorization-Scope"

    /**
     * Both scope lines use the AUTHORIZATION_SCOPE name and differ only in the value.
     */
    const val AUTHORIZATION_SCOPE_CLINICAL = "Authorization-Scope: clinical"

    const val AUTHORIZATION_SCOPE_BASIC = "Authorization-Scope: basic"

    const val HEALTH_MANAGEMENT_HEADER = "X-Member-Health-Plan: true"

    const val REQUEST_MODE_SYNC = "X-Request-Mode: sync"

    const val APP_KEY = "X-App-Key"
}
