/*
 * Checks that a token with the mobile prefix yields the region in its first section, that other
 * tokens give EU, and that an explicit base URL replaces the one built from the region.
 */
package com.ixsafen.api.client.token.mobile

import org.junit.Assert.assertEquals
import org.junit.Test

class MobileTokenTest {
    @Test
    fun regionComesFromANewFormatTokenAndElseIsEu() {
        val us = MobileToken("mobile_a1b2c3_US|signature")
        assertEquals("US", us.region)
        assertEquals("https://api.us.ixsafen.example/", us.buildUrl())
        // Parts after the first section are not read.
        assertEquals("EU", MobileToken("mobile_a1b2c3|x_y_CA").region)
        // Without the mobile_ prefix, the trailing US is ignored.
        assertEquals("EU", MobileToken("a1b2c3_x_US|signature").region)
        assertEquals("https://sdk.example.test/", MobileToken("mobile_a1b2c3_US|s", "https://sdk.example.test/").buildUrl())
    }
}
