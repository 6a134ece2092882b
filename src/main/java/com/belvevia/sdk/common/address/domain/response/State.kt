/*
 * Holds a required, non-null code and an optional name defaulting to null.
 */
package com.belvevia.sdk.common.address.domain.response

data class State constructor(
    val code: String,
    val name: String? = null
)
