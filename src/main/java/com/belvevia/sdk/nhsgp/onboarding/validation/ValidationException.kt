package com.belvevia.sdk.nhsgp.onboarding.validation

import java.util.Queue

/**
 * Carries one output callback per failed check of a registration request.
 */
class ValidationException(val errors: Queue<Runnable>) : Throwable()
