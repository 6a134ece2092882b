package com.belvevia.sdk.core.validator

/**
 * Implementations must accept null input, since the parameter is nullable.
 */
interface StringValidator {

  /**
   * Returns whether the provided input is a valid one.
   *
   * @param stringToValidate the value to be validated
   */
  fun isValid(stringToValidate: String?): Boolean
}
