/*
 * Supplies a fixed 24-hour default cache lifetime as an amount and unit pair, with accessors
 * naming each half.
 */
package com.belvevia.sdk.user.configuration.gateway.cache

import java.util.concurrent.TimeUnit

private val defaultExpiry: Pair<Long, TimeUnit> = 24L to TimeUnit.HOURS

fun Pair<Long, TimeUnit>.getAmount(): Long = this.first
fun Pair<Long, TimeUnit>.getUnit(): TimeUnit = this.second

fun getDefaultExpiry(): Pair<Long, TimeUnit> {
    return defaultExpiry
}
