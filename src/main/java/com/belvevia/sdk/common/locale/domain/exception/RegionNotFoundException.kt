/*
 * Unchecked exception with no message or cause of its own.
 */
package com.belvevia.sdk.common.locale.domain.exception

class RegionNotFoundException : RuntimeException()
