/*
 * Exception carrying the missing-gzip message passed to the warning logger.
 */
package com.belvevia.sdk.core.network.interceptor

internal class GzipMissingException(detailMessage: String) : Exception(detailMessage)
