/*
 * Declares one bind method per chat input kind, each taking that kind's callback type, so a caller
 * can attach handling to whatever input the conversation is currently asking for.
 */
package com.belvevia.sdk.chat.domain.input

import com.belvevia.sdk.chat.domain.input.askclinician.AskClinicianInputCallback
import com.belvevia.sdk.chat.domain.input.date.DateInputCallback
import com.belvevia.sdk.chat.domain.input.option.multi.MultiOptionInputCallback
import com.belvevia.sdk.chat.domain.input.option.single.SingleOptionInputCallback
import com.belvevia.sdk.chat.domain.input.symptomsuggestion.SymptomSuggestionInputCallback
import com.belvevia.sdk.chat.domain.input.text.TextInputCallback

/**
 * Binds input callbacks to the current input of a conversation.
 */
interface InputBinder {

    /**
     * In InputBinderImpl, binding a kind that differs from the current input only logs the
     * mismatch and passes null on.
     */
    fun bindTextInput(textInputCallback: TextInputCallback)

    fun bindDateInput(dateInputCallback: DateInputCallback)

    fun bindSingleOptionInput(singleOptionInputCallback: SingleOptionInputCallback)

    fun bindMultiOptionInput(multiOptionInputCallback: MultiOptionInputCallback)

    fun bindAskClinicianInput(askClinicianInputCallback: AskClinicianInputCallback)

    fun bindSymptomSuggestionInput(symptomSuggestionInputCallback: SymptomSuggestionInputCallback)
}
