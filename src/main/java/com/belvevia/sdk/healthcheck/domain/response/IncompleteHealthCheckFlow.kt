package com.belvevia.sdk.healthcheck.domain.response

/**
 * Class which holds name and flow id of incomplete Health Check journeys
 *
 * @property name
 *  the name of the journey
 * @property flowId
 *  the flowId of the journey
 */
public data class IncompleteHealthCheckFlow(val name: String, val flowId: String)
