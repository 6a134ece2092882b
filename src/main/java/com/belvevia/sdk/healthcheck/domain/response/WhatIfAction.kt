package com.belvevia.sdk.healthcheck.domain.response

/**
 * WhatIfAction object
 */
data class WhatIfAction(
    /**
     * Summary of the action
     */
    val summary: String
)
