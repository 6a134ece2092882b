/*
 * Maps an option to OptionData, or null when its action is Action.Unknown; the third argument is
 * the inverse of multiSelectable.
 */
package com.belvevia.sdk.chat.internal.domain.response

import com.belvevia.sdk.chat.domain.input.option.OptionData

internal fun Option.toOptionData(): OptionData? =
    if (action is Action.Unknown) null
    else OptionData(
        id,
        label,
        !multiSelectable,
        null,
        null,
        preselected
    )
