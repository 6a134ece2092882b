package com.belvevia.sdk.core.di

import com.belvevia.sdk.common.LocaleTagProvider

import java.util.UUID

/**
 * localeTag is a getter, so each access creates a fresh random UUID; nothing is cached.
 */
internal class RandomUuidGenerator : LocaleTagProvider {
    override val localeTag: String
        get() = UUID.randomUUID().toString()
}
