/*
 * Builds the multipart body for a live photo upload. The static factory gives each creator its own
 * fresh builder, and the single build method fills that builder through the inherited helpers plus
 * a validation flag before building it.
 */
package com.ixsafen.api.client;

import com.ixsafen.api.client.data.DeviceInfo;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

class MultipartLivePhotoRequestCreator extends MultiPartRequestCreator {

    private static final String VALIDATE = "advanced_validation";
    /**
     * Holds every part added so far; createMultipartRequestBody adds to it rather than starting
     * anew, so one instance serves one body.
     */
    private MultipartBody.Builder builder;

    MultipartLivePhotoRequestCreator(MultipartBody.Builder builder) {
        this.builder = builder;
    }

    public static MultipartLivePhotoRequestCreator newInstance() {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        return new MultipartLivePhotoRequestCreator(builder);
    }

    private MultipartBody.Builder setValidate(MultipartBody.Builder builder, boolean validate) {
        // The flag is sent as the text true or false.
        return builder.addFormDataPart(VALIDATE, String.valueOf(validate));
    }

    public RequestBody createMultipartRequestBody(String applicantId,
                                                  String fileName,
                                                  String contentType,
                                                  boolean validate,
                                                  byte[] fileData,
                                                  String sdkSource,
                                                  String sdkVersion,
                                                  DeviceInfo deviceInfo) {

        setFormType(builder);
        addFilePart(builder, fileName, contentType, fileData);
        setValidate(builder, validate);
        addSdkSource(builder, sdkSource);
        addSdkVersion(builder, sdkVersion);
        addDeviceInfo(builder, deviceInfo);
        // A null applicant id leaves that field out entirely, while the other fields are added
        // whatever their values.
        if (null != applicantId) {
            addApplicantId(builder, applicantId);
        }
        return builder.build();
    }
}
