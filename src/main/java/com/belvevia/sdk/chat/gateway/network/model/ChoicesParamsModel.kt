/*
 * Gson-mapped parameters of a choices input: the choices offered and a suggest flag.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class ChoicesParamsModel(
        @SerializedName("choices") val choices: MutableList<ChoiceModel>,
        @SerializedName("suggest") val suggest: Boolean
)
