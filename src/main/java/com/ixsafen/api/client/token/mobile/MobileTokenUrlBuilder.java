package com.ixsafen.api.client.token.mobile;

import java.util.Locale;

/**
 * Builds the API URL of a mobile token: the URL given with the token, else the URL of its region.
 */
final class MobileTokenUrlBuilder {

    private final MobileToken token;

    private MobileTokenUrlBuilder(MobileToken token) {
        this.token = token;
    }

    static MobileTokenUrlBuilder with(MobileToken token) {
        return new MobileTokenUrlBuilder(token);
    }

    String build() {
        if (token.getSdkApiUrl() != null) {
            return token.getSdkApiUrl();
        }
        return String.format(MobileTokenConstants.REGION_API_URL_FORMAT,
                token.getRegion().toLowerCase(Locale.US));
    }
}
