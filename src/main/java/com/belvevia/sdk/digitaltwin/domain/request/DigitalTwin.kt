/*
 * Twin request: gender, layer, and styling keyed by Organ, one config each.
 */
package com.belvevia.sdk.digitaltwin.domain.request

import com.belvevia.sdk.digitaltwin.domain.response.Organ

data class DigitalTwin(
    val gender: Gender,
    val layerType: DigitalTwinLayerType,
    val bodyParts: Map<Organ, BodyPartConfig>
)
