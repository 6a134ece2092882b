/*
 * Wraps a mobile SDK token and, on construction, works out its format from a prefix and then its
 * region from the token text. The region defaults to EU for old-format tokens or when none can be
 * found, and URL building is handed to MobileTokenUrlBuilder.
 */
package com.ixsafen.api.client.token.mobile;

import com.ixsafen.api.client.token.Token;

public class MobileToken extends Token {

    private final MobileTokenFormat tokenFormat;

    public MobileToken(String token) {
        this(token, null);
    }

    public MobileToken(String token, String sdkApiUrl) {
        super(token, sdkApiUrl);
        // The format must be set first because findRegion reads it; with tokenFormat still null,
        // every token would get EU.
        tokenFormat = findTokenFormat();
        region = findRegion();
    }

    private MobileTokenFormat findTokenFormat() {
        return token.startsWith(MobileTokenConstants.NEW_FORMAT_PREFIX) ?
                MobileTokenFormat.MOBILE_NEW_TOKEN_FORMAT : MobileTokenFormat.MOBILE_OLD_TOKEN_FORMAT;
    }

    private String findRegion() {
        return MobileTokenFormat.MOBILE_NEW_TOKEN_FORMAT.equals(tokenFormat) ?
                extractRegionByNewFormat(token) : "EU";
    }

    private String extractRegionByNewFormat(String token) {

        if (token.contains(MobileTokenConstants.SECTION_SEPARATOR)) {

            // The separator is escaped because split takes a regular expression, and only the text
            // before the first section separator is searched.
            String tokenBase = token.split("\\" + MobileTokenConstants.SECTION_SEPARATOR)[0];

            if (tokenBase.contains(MobileTokenConstants.PART_SEPARATOR)) {

                String[] parts = tokenBase.split(MobileTokenConstants.PART_SEPARATOR);

                // the region is the last part when there are more than two
                if (parts.length > 2) {
                    // For a base made of A, B and C joined by the part separator, parts is [A, B,
                    // C] and the region is C; with only A and B it falls through to EU.
                    return parts[parts.length - 1];
                }
            }
        }

        return "EU";
    }

    @Override
    public boolean containsApplicantId() {
        return false;
    }

    @Override
    public String buildUrl() {
        return MobileTokenUrlBuilder.with(this).build();
    }

    public enum MobileTokenFormat {
        MOBILE_NEW_TOKEN_FORMAT,
        MOBILE_OLD_TOKEN_FORMAT,
    }
}
