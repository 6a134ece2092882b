/*
 * Converts between the domain UserAccount and the LocalUserAccount form kept on the device, in
 * both directions. Clinical tokens and null token values are dropped when storing, so an account
 * read back never holds a clinical token.
 */
package com.belvevia.sdk.auth.account.gateway.local.mapper

import com.belvevia.sdk.auth.account.domain.response.TokenType
import com.belvevia.sdk.auth.account.domain.response.UserAccount
import com.belvevia.sdk.auth.account.gateway.local.model.LocalTokenType
import com.belvevia.sdk.auth.account.gateway.local.model.LocalUserAccount
import javax.inject.Inject

internal class UserAccountMapper @Inject constructor() {

    fun toLocalUserAccount(userAccount: UserAccount): LocalUserAccount {
        return LocalUserAccount(
            patientId = userAccount.patientId,
            tokens = userAccount.tokens
                .filter { (key, value) -> key != TokenType.CLINICAL && value != null }
                .map { (key, value) -> key.toGatewayEntity() to value }
                .toMap()
        )
    }

    /**
     * The when has no else branch, so a new TokenType constant will not compile until it is mapped
     * here.
     */
    fun TokenType.toGatewayEntity(): LocalTokenType = when (this) {
        TokenType.REFRESH -> LocalTokenType.REFRESH
        TokenType.KONG -> LocalTokenType.KONG
        TokenType.CLINICAL -> LocalTokenType.CLINICAL
        TokenType.RUBY -> LocalTokenType.RUBY

    }

    fun toUserAccount(localUserAccount: LocalUserAccount): UserAccount {
        return UserAccount(localUserAccount.patientId)
            .apply {
                // The tokens are assigned after construction because the constructor takes only
                // the patient id.
                tokens = localUserAccount.tokens
                    .map { (tokenType, value) -> tokenType.toTokenType() to value }
                    .toMap()
            }
    }

    private fun LocalTokenType.toTokenType(): TokenType = when (this) {
        LocalTokenType.REFRESH -> TokenType.REFRESH
        LocalTokenType.KONG -> TokenType.KONG
        LocalTokenType.CLINICAL -> TokenType.CLINICAL
        LocalTokenType.RUBY -> TokenType.RUBY
    }
}
