/*
 * Gson form of one entry in the user's legal documents, shared by the fetch and accept responses.
 * toUserPolicyDocument builds a PolicyDocument from the common fields and wraps it with
 * actionRequired in a UserPolicyDocument.
 */
package com.belvevia.sdk.notices.policy.api.remote.response

import com.belvevia.sdk.notices.policy.domain.response.PolicyDocument
import com.belvevia.sdk.notices.policy.domain.response.UserPolicyDocument
import com.google.gson.annotations.SerializedName

/**
 * Remote model for user document
 */
internal data class UserPolicyDocumentModel(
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

    @SerializedName("action_required")
    private var actionRequired: Boolean,

    @SerializedName("uri")
    private var uri: String
) {
    /**
     * This is the same positional conversion as the full model, without contents. Any
     * document_type other than privacy_policy or terms_and_conditions maps to OTHER.
     */
    fun toUserPolicyDocument() =
        PolicyDocument(
            id,
            type.toPolicyDocumentType(),
            version,
            title,
            summary,
            displayType.toDisplayType(),
            consentStatement,
            uri
        ).let {
            // actionRequired stays outside PolicyDocument and is attached only at this wrapping
            // step.
            UserPolicyDocument(it, actionRequired)
        }
}
