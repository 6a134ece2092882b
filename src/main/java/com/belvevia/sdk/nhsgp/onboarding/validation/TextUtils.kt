/*
 * Answers single-field validation questions for onboarding input: each public check keeps only its
 * first argument and runs it through one of three predicates, each with a two-character minimum
 * length.
 */
package com.belvevia.sdk.nhsgp.onboarding.validation

internal object TextUtils {
  /**
   * matches() needs the whole string to be digits, so "12a" fails while "12" passes;
   * getDigitsRegex returns this same instance.
   */
  private val digitsRegex = "\\d+".toRegex()

  fun getDigitsRegex(): Regex {
    return digitsRegex
  }

  // Only the first field is checked; no fields is treated as a single null field.
  fun isBlankOrShort(vararg fields: String?) = anyBlankOrShort(*fields.copyOf(1))

  fun isShort(vararg fields: String?) = anyShort(*fields.copyOf(1))

  fun isNonNumeric(vararg fields: String?) = anyNonNumeric(*fields.copyOf(1))

  private fun anyBlankOrShort(vararg fields: String?) = fields.anyMatches(BlankOrShortPredicate())

  private fun anyShort(vararg fields: String?) = fields.anyMatches(ShortNonBlankPredicate())

  private fun anyNonNumeric(vararg fields: String?) = fields.anyMatches(NonNumericPredicate())

  /**
   * Every public check passes a one-element array, so the any branch runs with that single value.
   */
  private fun Array<out String?>.anyMatches(predicate: (String?) -> Boolean) = when {
    this.isEmpty() -> predicate(null) // Evaluate the predicate for an undefined value.
    else /* If there are values */ -> any(predicate)
  }

  private class BlankOrShortPredicate : (String?) -> Boolean {

    private val minLength: Int = 2

    override fun invoke(p1: String?) = isBlankOrShort(p1, minLength)

    private fun isBlankOrShort(value: String?, minLength: Int): Boolean {
      return (value.isNullOrEmpty() || value.length < minLength)
    }
  }

  private class ShortNonBlankPredicate : (String?) -> Boolean {

    private val minLength: Int = 2

    override fun invoke(p1: String?) = isShortNonBlank(p1, minLength)

    private fun isShortNonBlank(value: String?, minLength: Int): Boolean {
      // True only for exactly one character: null and "" give false, "A" gives true, "AB" gives
      // false.
      return (value.isNullOrEmpty().not() && value!!.length < minLength)
    }
  }

  private class NonNumericPredicate : (String?) -> Boolean {

    private val minLength: Int = 2

    override fun invoke(p1: String?) = isNotNumeric(p1, minLength)

    private fun isNotNumeric(value: String?, minLength: Int): Boolean {
      // Example: "7" and "7a" are flagged, but "07" is not.
      return (value.isNullOrEmpty() || value!!.length < minLength || value.matches(digitsRegex).not())
    }
  }
}
