package com.belvevia.sdk.common

/** Provider for the current locale's tag */
public interface LocaleTagProvider {
    /**
     * Gives the current locale's tag
     */
    public fun getLocaleTag(): String
}
