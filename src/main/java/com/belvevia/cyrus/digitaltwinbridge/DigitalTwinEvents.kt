/*
 * Constant event name strings: one for an organ tap and one for the layers FAB tap.
 */
package com.belvevia.cyrus.digitaltwinbridge

object DigitalTwinEvents {
    const val onOrganTapped = "ON_ORGAN_TAPPED"
    const val onDigitalTwinOpenLayersFABTapped = "ON_DIGITAL_TWIN_LAYER_FAB_TAPPED"
}
