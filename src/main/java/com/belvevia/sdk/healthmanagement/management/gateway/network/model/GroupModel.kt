/*
 * Converts a parsed content group into the domain Group. The JSON "name" is read as a
 * ContentCategory and mapped to a GroupCategory, and the type and item lists are converted with
 * unusable entries dropped. A group with no category yields null instead of a Group.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.Group
import com.belvevia.sdk.healthmanagement.management.domain.response.GroupCategory
import com.google.gson.annotations.SerializedName

internal data class GroupModel(
    @SerializedName("name") val category: ContentCategory?,
    @SerializedName("types") val types: List<DataTypeModel?>,
    @SerializedName("items") val items: List<DataReferenceModel>
) {
    fun toGroup(): Group? {
        // A null category, as Gson produces for a missing key or an unrecognised enum name, makes
        // the whole group null.
        val contentCategory = category ?: return null
        return Group(
            when (contentCategory) {
                ContentCategory.DAILY_HABITS -> GroupCategory.DAILY_HABITS
                ContentCategory.CLINICAL_MEASURES -> GroupCategory.CLINICAL_MEASURES
                ContentCategory.MEDICATION_ADHERENCE -> GroupCategory.MEDICATION_ADHERENCE
                ContentCategory.CLINICAL_FOLLOW_UP -> GroupCategory.CLINICAL_FOLLOW_UP
                ContentCategory.LEARNING -> GroupCategory.LEARNING
                ContentCategory.ACTIVITY -> GroupCategory.ACTIVITY
                ContentCategory.MENSTRUAL_CYCLE -> GroupCategory.MENSTRUAL_INFO
                ContentCategory.ASK_A_NURSE -> GroupCategory.ASK_A_NURSE
                ContentCategory.MOOD -> GroupCategory.MOOD
                ContentCategory.COACHING -> GroupCategory.COACHING
                ContentCategory.NOTICES -> GroupCategory.NOTICES
                ContentCategory.FOOD_SWAPS -> GroupCategory.FOOD_SWAPS
            },
            types.mapNotNull { it?.toDataType() },
            items.mapNotNull(DataReferenceModel::toDataReference)
        )
    }
}
