/*
 * Exception carrying two flags, one for each previous postcode field.
 */
package com.belvevia.sdk.user.enrollment.domain.exception

data class InvalidPostcodeException(
        val previousPostcodeInvalid1: Boolean,
        val previousPostcodeInvalid2: Boolean) : Exception()
