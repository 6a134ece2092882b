/*
 * IOException for network failures, either bare or wrapping an underlying cause.
 */
package com.belvevia.sdk.core.network

import java.io.IOException

class NetworkException : IOException {
    constructor() : super()

    constructor(cause: Throwable) : super(cause)
}
