package com.belvevia.cyrus.digitaltwinbridge.utils

import com.belvevia.sdk.digitaltwin.domain.request.DigitalTwinLayerType
import com.belvevia.sdk.digitaltwin.domain.response.Organ
import com.belvevia.sdk.digitaltwin.domain.response.PlayerData
import com.belvevia.sdk.digitaltwin.mapper.toUnityOrgan
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryStatus

import java.util.Locale

/**
 * Turns the strings JavaScript sends to the DigitalTwinBridge into the SDK's digital twin types.
 * Names are matched case-insensitively against the SDK's constant names, as
 * PlayerData.Organ.organFromId does.
 */
object DigitalTwinMapperUtils {

    private val organs = listOf(
        Organ.Brain, Organ.Thyroid, Organ.Heart, Organ.Lungs, Organ.Stomach,
        Organ.Liver, Organ.Bowels, Organ.Pancreas, Organ.Kidneys, Organ.Bladder
    )

    /**
     * Matches a PlayerData.LayerType name, e.g. "skeletal" or "muscular_deep". ORGAN, SKIN and any
     * other string give Organs, the layer the fragment starts with.
     */
    fun mapDigitalTwinLayer(layer: String): DigitalTwinLayerType =
        when (PlayerData.LayerType.values().firstOrNull { it.name == layer.uppercase(Locale.ROOT) }) {
            PlayerData.LayerType.SKELETAL -> DigitalTwinLayerType.Skeletal
            PlayerData.LayerType.MUSCULAR_SUPERFICIAL -> DigitalTwinLayerType.Muscular.Superficial
            PlayerData.LayerType.MUSCULAR_INTERMEDIATE -> DigitalTwinLayerType.Muscular.Intermediate
            PlayerData.LayerType.MUSCULAR_DEEP -> DigitalTwinLayerType.Muscular.Deep
            else -> DigitalTwinLayerType.Organs
        }

    /**
     * Matches a PlayerData.Organ name, e.g. "heart". Null, unknown keys and organs the twin does not
     * show (prostate, joints, bones, skin, none) give null.
     */
    fun mapKeyToOrgan(key: String?): Organ? {
        val unityOrgan = key?.let { PlayerData.Organ.organFromId(it) } ?: return null
        return organs.firstOrNull { it.toUnityOrgan() == unityOrgan }
    }

    /**
     * The colour sent to the player for a health status: the lowercase HealthCategoryStatus name the
     * status matches, e.g. "alert". Null and unknown statuses give null, so the organ is sent with
     * its texture only.
     */
    fun mapOrganColor(status: String?): String? = HealthCategoryStatus.values()
        .firstOrNull { it.name == status?.uppercase(Locale.ROOT) }
        ?.name?.lowercase(Locale.ROOT)
}
