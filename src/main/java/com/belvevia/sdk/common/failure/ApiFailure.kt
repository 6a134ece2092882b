/*
 * Sealed API failure kinds, each a singleton that can be thrown.
 */
package com.belvevia.sdk.common.failure

sealed class ApiFailure : Exception() {
    object UnspecifiedFailure : ApiFailure()
    object MalformedFailure : ApiFailure()
    object MissingFailure : ApiFailure()
}
