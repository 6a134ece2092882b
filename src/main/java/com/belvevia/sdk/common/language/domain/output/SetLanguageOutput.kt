package com.belvevia.sdk.common.language.domain.output

import com.belvevia.sdk.core.usecase.Output

/**
 * Callbacks for a set-language request; only success is declared.
 */
interface SetLanguageOutput : Output {
    /**
     * This method will be called when language was saved on SDK side
     */
    fun onLanguageSet()
}
