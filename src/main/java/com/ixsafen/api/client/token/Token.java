package com.ixsafen.api.client.token;

/**
 * An access token of the API. Each kind of token knows its format, the region of the API it was
 * issued for and the URL its requests go to.
 */
public abstract class Token {

    protected final String token;
    /**
     * The API URL given by the integrator; when null the URL is built from the region.
     */
    protected final String sdkApiUrl;
    /**
     * Set by the subclass once it has read the token's format.
     */
    protected String region;

    protected Token(String token, String sdkApiUrl) {
        this.token = token;
        this.sdkApiUrl = sdkApiUrl;
    }

    public String getToken() {
        return token;
    }

    public String getSdkApiUrl() {
        return sdkApiUrl;
    }

    public String getRegion() {
        return region;
    }

    public abstract boolean containsApplicantId();

    public abstract String buildUrl();
}
