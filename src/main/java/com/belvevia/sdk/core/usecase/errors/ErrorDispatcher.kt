/*
 * One link in an error chain; returning true marks the throwable handled and stops later links.
 */
package com.belvevia.sdk.core.usecase.errors

import com.belvevia.sdk.core.usecase.Output

interface ErrorDispatcher {

  fun dispatch(output: Output, throwable: Throwable): Boolean
}
