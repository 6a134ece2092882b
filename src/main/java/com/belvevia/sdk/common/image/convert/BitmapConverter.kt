/*
 * Declares an empty class with an injectable constructor and no behavior.
 */
package com.belvevia.sdk.common.image.convert

import javax.inject.Inject

class BitmapConverter @Inject constructor()
