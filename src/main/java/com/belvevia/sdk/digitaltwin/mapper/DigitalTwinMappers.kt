/*
 * Converts each sealed organ object into the numbered organ enum constant of the same name.
 */
package com.belvevia.sdk.digitaltwin.mapper

import com.belvevia.sdk.digitaltwin.domain.response.Organ
import com.belvevia.sdk.digitaltwin.domain.response.PlayerData

fun Organ.toUnityOrgan(): PlayerData.Organ {
    // The when is exhaustive over the sealed class, so a new subclass fails to compile until
    // mapped; no branch yields an unsupported organ such as SKIN or NONE.
    return when (this) {
        is Organ.Brain -> PlayerData.Organ.BRAIN
        is Organ.Thyroid -> PlayerData.Organ.THYROID
        is Organ.Heart -> PlayerData.Organ.HEART
        is Organ.Lungs -> PlayerData.Organ.LUNGS
        is Organ.Stomach -> PlayerData.Organ.STOMACH
        is Organ.Liver -> PlayerData.Organ.LIVER
        is Organ.Bowels -> PlayerData.Organ.BOWELS
        is Organ.Pancreas -> PlayerData.Organ.PANCREAS
        is Organ.Kidneys -> PlayerData.Organ.KIDNEYS
        is Organ.Bladder -> PlayerData.Organ.BLADDER
    }
}
