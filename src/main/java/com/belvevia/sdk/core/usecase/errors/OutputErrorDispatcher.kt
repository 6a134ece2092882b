/*
 * Sends a throwable to an output, either through the standard dispatcher chain or through a custom
 * dispatcher first.
 */
package com.belvevia.sdk.core.usecase.errors

import com.belvevia.sdk.core.usecase.Output

interface OutputErrorDispatcher {

  fun dispatch(throwable: Throwable, output: Output)

  fun dispatch(throwable: Throwable, output: Output, errorDispatcher: ErrorDispatcher)
}
