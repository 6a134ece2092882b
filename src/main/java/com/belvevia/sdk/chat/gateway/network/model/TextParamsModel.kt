/*
 * Parameters of a text input, read through TextParamsModelDeserializer rather than plain field
 * mapping. They hold a suggest flag, an optional suggested value and placeholder, and a domain
 * kept both as its raw private string and as an InputParamsModel.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.belvevia.sdk.chat.gateway.network.deserializer.TextParamsModelDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(TextParamsModelDeserializer::class)
internal data class TextParamsModel(@SerializedName("suggest")
                                    val suggest: Boolean,
                                    @SerializedName("suggested_value")
                                    val suggestedValue: String?,
                                    @SerializedName("domain")
                                    private val domainString: String?,
                                    val domainModel: InputParamsModel?,
                                    @SerializedName("placeholder")
                                    val placeholder: String?)
