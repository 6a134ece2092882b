package com.belvevia.sdk.auth.account.domain.response

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class UserAccountTest {

    @Test
    fun keepsOneTokenPerTypeAndANullTokenRemovesIt() {
        val account = UserAccount("patient-1")
        account.setToken(TokenType.KONG, "Bearer a")
        account.setToken(TokenType.REFRESH, "refresh")
        account.setToken(TokenType.KONG, "Bearer b")

        assertEquals("Bearer b", account.getToken(TokenType.KONG))
        assertEquals("refresh", account.getToken(TokenType.REFRESH))
        assertNull(account.getToken(TokenType.CLINICAL))

        account.setToken(TokenType.REFRESH, null)
        assertEquals(mapOf(TokenType.KONG to "Bearer b"), account.tokens)
    }
}
