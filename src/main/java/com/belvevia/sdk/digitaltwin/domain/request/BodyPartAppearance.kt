/*
 * Closed set of body-part rendering styles; each case is a singleton.
 */
package com.belvevia.sdk.digitaltwin.domain.request

sealed class BodyPartAppearance {
    object Transparent : BodyPartAppearance()
    object Textured : BodyPartAppearance()
}
