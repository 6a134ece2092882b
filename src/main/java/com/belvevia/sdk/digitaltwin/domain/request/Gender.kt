/*
 * Two-case sealed gender choice; exhaustive when needs no else branch.
 */
package com.belvevia.sdk.digitaltwin.domain.request

sealed class Gender {
    object Male : Gender()
    object Female : Gender()
}
