/*
 * Holds the converted options a multi-choice input UI can offer.
 */
package com.belvevia.sdk.chat.domain.input.option.multi

import com.belvevia.sdk.chat.domain.input.option.OptionData

data class MultiOptionInputData(
        val optionDataList: List<OptionData>
)
