/*
 * Supplies the steps that subclasses combine into one multipart form body. Each method adds one
 * named field, or the form type, to the builder it is given and returns that same builder, so
 * calls can run in sequence or be chained. The metadata helpers turn their object into JSON with
 * Gson, and the file helper adds both a plain name field and the file bytes.
 */
package com.ixsafen.api.client;

import com.google.gson.Gson;
import com.ixsafen.api.client.data.DeviceInfo;
import com.ixsafen.api.client.data.PhotoUploadMetaData;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class MultiPartRequestCreator {

    private static final String DEVICE_METADATA_KEY = "sdk_metadata";
    private static final String FILE_NAME_KEY = "name";
    private static final String FILE_DATA_KEY = "file";
    private static final String APPLICANT_ID_KEY = "applicant_id";
    private static final String SOURCE_INFO = "sdk_source";
    private static final String SOURCE_VERSION = "sdk_version";

    MultipartBody.Builder addApplicantId(MultipartBody.Builder builder, String applicantId) {
        return builder.addFormDataPart(APPLICANT_ID_KEY, applicantId);
    }

    /**
     * Writes under the same key as addPhotoUploadMetaData, so a body built with both would carry
     * two sdk_metadata fields.
     */
    MultipartBody.Builder addDeviceInfo(MultipartBody.Builder builder, DeviceInfo deviceInfo) {
        return builder.addFormDataPart(DEVICE_METADATA_KEY, new Gson().toJson(deviceInfo));
    }

    MultipartBody.Builder addFilePart(MultipartBody.Builder builder, String fileName,
                                      String contentType, byte[] fileData) {

        // MediaType.parse gives null for an unparseable content type, and the file part then
        // carries no content type.
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse(contentType), fileData);
        return builder
                .addFormDataPart(FILE_NAME_KEY, fileName)
                .addFormDataPart(FILE_DATA_KEY, fileName, fileRequestBody);
    }

    MultipartBody.Builder setFormType(MultipartBody.Builder builder) {
        return builder.setType(MultipartBody.FORM);
    }

    MultipartBody.Builder addPhotoUploadMetaData(MultipartBody.Builder builder, PhotoUploadMetaData metaData) {
        return builder.addFormDataPart(DEVICE_METADATA_KEY, new Gson().toJson(metaData));
    }

    MultipartBody.Builder addSdkSource(MultipartBody.Builder builder, String sdkSource) {
        return builder.addFormDataPart(SOURCE_INFO, sdkSource);
    }

    MultipartBody.Builder addSdkVersion(MultipartBody.Builder builder, String sdkVersion) {
        return builder.addFormDataPart(SOURCE_VERSION, sdkVersion);
    }


}
