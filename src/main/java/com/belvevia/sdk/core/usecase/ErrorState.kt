/*
 * Marks a status that carries the throwable which caused the failure.
 */
package com.belvevia.sdk.core.usecase

interface ErrorState {

  val throwable: Throwable
}
