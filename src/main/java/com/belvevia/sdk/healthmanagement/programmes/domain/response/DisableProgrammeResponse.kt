/*
 * Singleton with no fields, so every disable result is this same instance.
 */
package com.belvevia.sdk.healthmanagement.programmes.domain.response

object DisableProgrammeResponse
