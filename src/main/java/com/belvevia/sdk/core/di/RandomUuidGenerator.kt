package com.belvevia.sdk.core.di

import com.belvevia.sdk.common.LocaleTagProvider

import java.util.UUID

/**
 * getLocaleTag is a function, so each call creates a fresh random UUID; nothing is cached.
 */
internal class RandomUuidGenerator : LocaleTagProvider {
    override fun getLocaleTag(): String = UUID.randomUUID().toString()
}
