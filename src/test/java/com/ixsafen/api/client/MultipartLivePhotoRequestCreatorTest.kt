/*
 * Checks the multipart form that the live-photo request creator builds from fixed arguments. It
 * asserts the part names in order, the file part's filename and content type, the flag as text and
 * the device info as a JSON part. It also asserts that applicant_id is left out for a null
 * applicant and comes as a seventh part when one is given.
 */
package com.ixsafen.api.client

import com.ixsafen.api.client.data.DeviceInfo
import okhttp3.MultipartBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

class MultipartLivePhotoRequestCreatorTest {
    private val device = DeviceInfo("android", "14", "Acme", "A1")

    /**
     * The cast gives access to the parts and fails the test if another kind of body comes back.
     */
    private fun create(applicantId: String?) = MultipartLivePhotoRequestCreator.newInstance()
        .createMultipartRequestBody(applicantId, "selfie.jpg", "image/jpeg", true, byteArrayOf(1, 2, 3), "android", "1.0", device)
        as MultipartBody

    private fun MultipartBody.Part.disposition() = headers()!!.get("Content-Disposition")!!
    /**
     * Writes the part's body into an in-memory buffer and reads it back as UTF-8 text.
     */
    private fun MultipartBody.Part.text() = Buffer().also { body().writeTo(it) }.readUtf8()

    @Test
    fun buildsTheLivePhotoFormAndLeavesOutAMissingApplicant() {
        val body = create(null)

        assertEquals(MultipartBody.FORM, body.type())
        assertEquals(
            listOf("name", "file", "advanced_validation", "sdk_source", "sdk_version", "sdk_metadata"),
            body.parts().map { Regex("name=\"([^\"]+)\"").find(it.disposition())!!.groupValues[1] }
        )
        assertEquals("form-data; name=\"file\"; filename=\"selfie.jpg\"", body.part(1).disposition())
        assertEquals("image/jpeg", body.part(1).body().contentType().toString())
        assertEquals("true", body.part(2).text())
        // The JSON is compared as a string, so the key order and spacing must match exactly.
        assertEquals("{\"os\":\"android\",\"os_version\":\"14\",\"manufacturer\":\"Acme\",\"model\":\"A1\"}", body.part(5).text())

        val withApplicant = create("applicant-7")
        // Index 6 is the part after the six that the null case produced.
        assertEquals("form-data; name=\"applicant_id\"", withApplicant.part(6).disposition())
        assertEquals("applicant-7", withApplicant.part(6).text())
    }
}
