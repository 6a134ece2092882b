package com.ixsafen.api.client.token.mobile;

/**
 * The layout of a mobile token. A new-format token starts with {@link #NEW_FORMAT_PREFIX}; its
 * first section holds parts joined by {@link #PART_SEPARATOR}, the last of them the region when
 * there are more than two.
 */
final class MobileTokenConstants {

    static final String NEW_FORMAT_PREFIX = "mobile_";
    static final String SECTION_SEPARATOR = "|";
    static final String PART_SEPARATOR = "_";
    /**
     * The API URL of a region, filled with the region in lower case.
     */
    static final String REGION_API_URL_FORMAT = "https://api.%s.ixsafen.example/";

    private MobileTokenConstants() {
    }
}
