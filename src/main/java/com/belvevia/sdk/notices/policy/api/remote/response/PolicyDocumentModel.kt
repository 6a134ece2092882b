/*
 * Holds one policy document as Gson parses it from the response JSON, with each field bound by its
 * serialized name, and turns it into the domain PolicyDocument. All fields are private, so
 * toPolicyDocument is the only way to read this model.
 */
package com.belvevia.sdk.notices.policy.api.remote.response

import com.belvevia.sdk.notices.policy.domain.response.PolicyDocument
import com.google.gson.annotations.SerializedName

internal data class PolicyDocumentModel(

    @SerializedName("id")
    private val id: String,

    @SerializedName("document_type")
    private val type: String,

    @SerializedName("version")
    private val version: String,

    @SerializedName("title")
    private val title: String,

    @SerializedName("summary")
    private val summary: String,

    @SerializedName("consent_statement")
    private val consentStatement: String,

    @SerializedName("consent_type")
    private val displayType: ConsentType,

    @SerializedName("uri")
    private val uri: String
) {

    /**
     * The arguments are positional, so they must follow the order of PolicyDocument's constructor.
     * The type string goes through toPolicyDocumentType and the consent enum through
     * toDisplayType.
     */
    fun toPolicyDocument(): PolicyDocument = PolicyDocument(
        id,
        type.toPolicyDocumentType(),
        version,
        title,
        summary,
        displayType.toDisplayType(),
        consentStatement,
        uri
    )
}
