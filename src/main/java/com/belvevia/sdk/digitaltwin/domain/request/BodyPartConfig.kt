/*
 * Styling for one body part; color is optional and may be null.
 */
package com.belvevia.sdk.digitaltwin.domain.request

data class BodyPartConfig(val color: String?, val appearance: BodyPartAppearance)
