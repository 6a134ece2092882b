/*
 * Maps each authorization scope to the lowercase string value it carries.
 */
package com.belvevia.sdk.auth.internal

internal enum class AuthorizationScope(val value: String) {
    BASIC("basic"),
    CLINICAL("clinical"),
    LEGACY("legacy")
}
