package com.belvevia.sdk.core.usecase

/**
 * Marker for the requests handed to an [Interactor]; each request carries its own fields.
 */
interface Request
