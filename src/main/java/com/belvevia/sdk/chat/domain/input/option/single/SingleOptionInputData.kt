/*
 * Holds the converted options a single-choice input UI can offer.
 */
package com.belvevia.sdk.chat.domain.input.option.single

import com.belvevia.sdk.chat.domain.input.option.OptionData

data class SingleOptionInputData(
        val optionDataList: List<OptionData>
)
