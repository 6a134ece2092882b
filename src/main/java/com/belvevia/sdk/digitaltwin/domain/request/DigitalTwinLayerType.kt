/*
 * Selectable anatomy layers; Muscular is itself sealed, so exhaustive when-checks must cover its
 * three depths.
 */
package com.belvevia.sdk.digitaltwin.domain.request

sealed class DigitalTwinLayerType {
    object Skeletal : DigitalTwinLayerType()
    object Organs : DigitalTwinLayerType()
    sealed class Muscular : DigitalTwinLayerType() {
        object Superficial : Muscular()
        object Intermediate : Muscular()
        object Deep : Muscular()
    }
}
