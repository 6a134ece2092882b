/*
 * Gson-deserialized form of one legal document's full record, including its contents.
 * toPolicyFullDocument converts it to the domain type, turning the raw document_type string into a
 * PolicyDocumentType and the consent type through toDisplayType.
 */
package com.belvevia.sdk.notices.policy.api.remote.response

import com.belvevia.sdk.notices.policy.domain.response.PolicyFullDocument
import com.google.gson.annotations.SerializedName

/**
 * Remote model for full legal document
 */
internal data class PolicyFullDocumentModel(
    @SerializedName("id")
    private var id: String,

    @SerializedName("document_type")
    private var type: String,

    @SerializedName("version")
    private var version: String,

    @SerializedName("title")
    private var title: String,

    @SerializedName("summary")
    private var summary: String,

    @SerializedName("consent_statement")
    private var consentStatement: String,

    @SerializedName("consent_type")
    private var displayType: ConsentType,

    @SerializedName("contents")
    private var full: String,

    @SerializedName("uri")
    private var uri: String
) {
    /**
     * Arguments are positional and follow a different order from the fields, with full contents
     * placed between summary and display type. An unknown document_type, such as "cookie_policy",
     * becomes OTHER.
     */
    fun toPolicyFullDocument() =
        PolicyFullDocument(
            id,
            type.toPolicyDocumentType(),
            version,
            title,
            summary,
            full,
            displayType.toDisplayType(),
            consentStatement,
            uri
        )
}
