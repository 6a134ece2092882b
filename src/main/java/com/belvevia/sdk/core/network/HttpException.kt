/*
 * IOException that keeps a failed response's HTTP status code.
 */
package com.belvevia.sdk.core.network

import java.io.IOException

class HttpException(val responseCode: Int): IOException("HTTP error $responseCode")
