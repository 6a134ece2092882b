package com.belvevia.sdk.auth.account.domain.response

/**
 * A logged-in patient's account and its tokens, at most one of each [TokenType].
 */
class UserAccount(val patientId: String) {

    var tokens: Map<TokenType, String> = emptyMap()

    /**
     * When the clinical token was last set, in epoch milliseconds; 0 until then.
     */
    var clinicalTokenLastRefreshedDate: Long = 0

    fun getToken(tokenType: TokenType): String? = tokens[tokenType]

    /**
     * Replaces the token of [tokenType]; a null [token] removes it.
     */
    fun setToken(tokenType: TokenType, token: String?) {
        tokens = if (token == null) tokens - tokenType else tokens + (tokenType to token)
    }
}
