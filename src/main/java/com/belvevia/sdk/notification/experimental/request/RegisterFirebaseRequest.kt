package com.belvevia.sdk.notification.experimental.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

/**
 * A static [UseCaseRequest] construct to be used to schedule a firebase registration.
 *
 */
object RegisterFirebaseRequest : UseCaseRequest
