/*
 * Gson body item pairing one question id with the list of choice ids picked for it.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class OnboardingAnswerModel(
    @SerializedName("question_id")
    val questionId: String,
    @SerializedName("choice_ids")
    val choiceIds: List<String>
)
