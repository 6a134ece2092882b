/*
 * Tutorial kinds; only TapBodyPart carries data, the Organ to tap.
 */
package com.belvevia.sdk.digitaltwin.domain.request

import com.belvevia.sdk.digitaltwin.domain.response.Organ

sealed class TutorialType {
    object PinchToZoom : TutorialType()
    data class TapBodyPart(val bodyPart: Organ) : TutorialType()
}
