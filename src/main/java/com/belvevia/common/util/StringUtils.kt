package com.belvevia.common.util

/**
 * General String utils
 */
object StringUtils {

    const val EMPTY = ""
    const val SPACE = " "
    const val NEW_LINE = "\n"
    const val COMMA = ","

    /**
     * Returns true if a String or [CharSequence] is empty ("") or null.
     *
     * @param cs the String to check
     * @return true if the String is empty or null
     */
    @JvmStatic
    fun isEmpty(cs: CharSequence?) = cs == null || cs.isEmpty()

    /**
     * Returns true if a String or [CharSequence] is not empty ("") and not null.
     *
     * @param cs the String to check
     * @return true if the String is not empty and not null
     */
    @JvmStatic
    fun isNotEmpty(cs: CharSequence?) = !isEmpty(cs)

    /**
     * Returns true if a String or [CharSequence] is empty (""), null, or whitespace only.
     *
     * @param cs the String to check
     * @return true if the String is null, empty or whitespace
     */
    @JvmStatic
    fun isBlank(cs: CharSequence?) = cs == null || cs.isBlank()

    /**
     * Returns true if a String or [CharSequence] is not empty (""), not null and not whitespace only.
     *
     * @param cs the String to check
     * @return true if the String is not empty and not null and not whitespace
     */
    @JvmStatic
    fun isNotBlank(cs: CharSequence?) = !isBlank(cs)

    /**
     * Capitalize first letters of each word in user.
     *
     * @param user the String to check
     * @return capitalized string or given string if string is empty
     */
    @JvmStatic
    fun capitalize(user: String?): String {
        // Null input gives an empty string, not null.
        if (user == null) {
            return user ?: EMPTY
        }
        // Input that trim reduces to nothing (control characters and spaces count) is returned
        // unchanged.
        if (!user.trim { it <= ' ' }.isEmpty()) {
            val capMatcher = StringBuilder(user.length)
            var capNext = true
            for (i in user.indices) {
                if (capNext) {
                    // The rest of each word keeps its case, so "mcDONALD" becomes "McDONALD".
                    capMatcher.append(user[i].uppercaseChar())
                    capNext = false
                } else {
                    capMatcher.append(user[i])
                }
                // Only a plain space starts a new word, so "ann marie-jo" becomes "Ann Marie-jo"
                // and tabs or newlines never trigger capitalisation.
                if (user[i] == ' ') {
                    capNext = true
                }
            }
            return capMatcher.toString()
        }
        return user
    }

    @JvmStatic
    fun isEqual(string: String?, comparedString: String?): Boolean {
        // Two nulls are equal; a null and a non-null are not.
        return if (string == null || comparedString == null) comparedString == string else string == comparedString
    }

    @JvmStatic
    fun join(separator: String, conditions: List<String>): String {
        // An empty list gives an empty string.
        return conditions.joinToString(separator)
    }
}
