/*
 * Tags a request with a Service header that names its target backend, AI or RUBY.
 */
package com.belvevia.sdk.core.network

object Service {

    const val HEADER = "Service"

    const val SERVICE_AI = "AI"

    const val AI = "$HEADER: $SERVICE_AI"

    const val SERVICE_RUBY = "RUBY"

    const val RUBY = "$HEADER: $SERVICE_RUBY"
}
