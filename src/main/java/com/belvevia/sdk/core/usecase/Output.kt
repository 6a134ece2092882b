/*
 * Base callback for interactor results; every output must handle unexpected errors.
 */
package com.belvevia.sdk.core.usecase

interface Output {

    fun onUnknownError(throwable: Throwable)
}
