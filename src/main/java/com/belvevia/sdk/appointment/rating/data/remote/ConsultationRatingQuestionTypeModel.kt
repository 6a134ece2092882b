/*
 * Lists the question types a rating question can carry. They are read from JSON through the
 * EnumDefaultValueDeserializer adapter named on the class.
 */
package com.belvevia.sdk.appointment.rating.data.remote

import com.belvevia.sdk.core.json.EnumDefaultValue
import com.belvevia.sdk.core.json.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(EnumDefaultValueDeserializer::class)
internal enum class ConsultationRatingQuestionTypeModel(private val jsonValue: String) {
    @SerializedName("star_rating")
    STAR_RATING("star_rating"),
    @SerializedName("multi_select")
    MULTI_SELECT("multi_select"),
    @SerializedName("single_select")
    SINGLE_SELECT("single_select"),
    @SerializedName("free_text")
    FREE_TEXT("free_text"),
    /**
     * Only UNKNOWN is marked EnumDefaultValue, and it declares no SerializedName.
     */
    @EnumDefaultValue
    UNKNOWN("UNKNOWN");
}
