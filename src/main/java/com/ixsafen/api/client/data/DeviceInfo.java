package com.ixsafen.api.client.data;

import com.google.gson.annotations.SerializedName;

/**
 * The device an upload was made on. It is sent as the JSON of the "sdk_metadata" form field.
 */
public class DeviceInfo {

    @SerializedName("os")
    private final String os;
    @SerializedName("os_version")
    private final String osVersion;
    @SerializedName("manufacturer")
    private final String manufacturer;
    @SerializedName("model")
    private final String model;

    public DeviceInfo(String os, String osVersion, String manufacturer, String model) {
        this.os = os;
        this.osVersion = osVersion;
        this.manufacturer = manufacturer;
        this.model = model;
    }
}
