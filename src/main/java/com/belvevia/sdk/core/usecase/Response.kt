package com.belvevia.sdk.core.usecase

/**
 * Marker for the results an [Output] receives.
 */
interface Response
