package com.belvevia.sdk.auth.account.domain.response

/**
 * The kinds of token a [UserAccount] may hold.
 */
enum class TokenType {
    KONG,
    REFRESH,
    CLINICAL,
    RUBY
}
