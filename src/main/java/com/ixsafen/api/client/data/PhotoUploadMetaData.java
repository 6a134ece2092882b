package com.ixsafen.api.client.data;

import com.google.gson.annotations.SerializedName;

/**
 * The "sdk_metadata" of a document photo upload: the device fields of {@link DeviceInfo}, which it
 * replaces under that key, plus how the photo was taken.
 */
public class PhotoUploadMetaData extends DeviceInfo {

    @SerializedName("auto_captured")
    private final boolean autoCaptured;

    public PhotoUploadMetaData(String os, String osVersion, String manufacturer, String model,
                               boolean autoCaptured) {
        super(os, osVersion, manufacturer, model);
        this.autoCaptured = autoCaptured;
    }
}
