/*
 * Two named flow variants, A and B, carrying no data or behaviour.
 */
package com.belvevia.sdk.healthcheck.domain.request

enum class FlowVariant {
    A,
    B
}
