/*
 * Singleton exception with no data, so every throw reuses one instance.
 */
package com.belvevia.sdk.user.enrollment.domain.exception

object DuplicatedDetailsException : Exception()
