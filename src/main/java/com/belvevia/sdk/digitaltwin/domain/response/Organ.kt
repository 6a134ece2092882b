/*
 * Ten singleton organ types forming a closed set that the mapper converts into numbered organ
 * codes.
 */
package com.belvevia.sdk.digitaltwin.domain.response

sealed class Organ {
    object Brain : Organ()
    object Thyroid : Organ()
    object Heart : Organ()
    object Lungs : Organ()
    object Stomach : Organ()
    object Liver : Organ()
    object Bowels : Organ()
    object Pancreas : Organ()
    object Kidneys : Organ()
    object Bladder : Organ()
}
