package com.belvevia.sdk.core.validator

/**
 * Accepts one local part and a dotted domain, as in name@example.com; null and blank are invalid.
 */
class EmailValidator : StringValidator {

  override fun isValid(stringToValidate: String?): Boolean =
    stringToValidate != null && EMAIL_PATTERN.matches(stringToValidate)

  private companion object {
    val EMAIL_PATTERN = Regex("[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")
  }
}
