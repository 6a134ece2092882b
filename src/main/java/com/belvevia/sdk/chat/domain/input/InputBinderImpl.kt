/*
 * Routes each bind call to the binder for that input kind, handing it the callback and the
 * conversation's current input narrowed to the matching Input subtype. The current input is read
 * synchronously from ConversationContainer's state stream at call time, so later state changes
 * need a fresh bind. A mismatch between the requested kind and the actual input gives the binder
 * null plus a debug log rather than an exception.
 */
package com.belvevia.sdk.chat.domain.input

import com.belvevia.sdk.chat.domain.input.askclinician.AskClinicianInputBinder
import com.belvevia.sdk.chat.domain.input.askclinician.AskClinicianInputCallback
import com.belvevia.sdk.chat.domain.input.date.DateInputBinder
import com.belvevia.sdk.chat.domain.input.date.DateInputCallback
import com.belvevia.sdk.chat.domain.input.option.multi.MultiOptionInputBinder
import com.belvevia.sdk.chat.domain.input.option.multi.MultiOptionInputCallback
import com.belvevia.sdk.chat.domain.input.option.single.SingleOptionInputBinder
import com.belvevia.sdk.chat.domain.input.option.single.SingleOptionInputCallback
import com.belvevia.sdk.chat.domain.input.symptomsuggestion.SymptomSuggestionInputBinder
import com.belvevia.sdk.chat.domain.input.symptomsuggestion.SymptomSuggestionInputCallback
import com.belvevia.sdk.chat.domain.input.text.TextInputBinder
import com.belvevia.sdk.chat.domain.input.text.TextInputCallback
import com.belvevia.sdk.chat.domain.response.InputWidgetType
import com.belvevia.sdk.chat.internal.domain.ConversationContainer
import com.belvevia.sdk.chat.internal.domain.response.Input
import com.belvevia.sdk.core.logging.BabyLog
import javax.inject.Inject

/**
 * One instance covers every input kind for the conversation held in conversationContainer.
 */
internal class InputBinderImpl @Inject constructor(
    private val conversationContainer: ConversationContainer,
    private val textInputBinder: TextInputBinder,
    private val dateInputBinder: DateInputBinder,
    private val singleOptionInputBinder: SingleOptionInputBinder,
    private val multiOptionInputBinder: MultiOptionInputBinder,
    private val askClinicianInputBinder: AskClinicianInputBinder,
    private val symptomSuggestionInputBinder: SymptomSuggestionInputBinder,
    private val babyLog: BabyLog
) : InputBinder {

    /**
     * The type argument of getTypedInput is inferred from the parameter type of
     * textInputBinder.bind; the widget type passed here only feeds the log message and does not
     * decide which input is accepted.
     */
    override fun bindTextInput(textInputCallback: TextInputCallback) {
        textInputBinder.bind(
            textInputCallback,
            getTypedInput(InputWidgetType.TEXT_INPUT)
        )
    }

    override fun bindDateInput(dateInputCallback: DateInputCallback) {
        dateInputBinder.bind(
            dateInputCallback,
            getTypedInput(InputWidgetType.DATE_INPUT)
        )
    }

    override fun bindSingleOptionInput(singleOptionInputCallback: SingleOptionInputCallback) {
        singleOptionInputBinder.bind(
            singleOptionInputCallback,
            getTypedInput(InputWidgetType.SINGLE_OPTION_INPUT)
        )
    }

    override fun bindMultiOptionInput(multiOptionInputCallback: MultiOptionInputCallback) {
        multiOptionInputBinder.bind(
            multiOptionInputCallback,
            getTypedInput(InputWidgetType.MULTI_OPTION_INPUT)
        )
    }

    override fun bindAskClinicianInput(askClinicianInputCallback: AskClinicianInputCallback) {
        askClinicianInputBinder.bind(
            askClinicianInputCallback,
            getTypedInput(InputWidgetType.ASK_CLINICIAN_INPUT)
        )
    }

    override fun bindSymptomSuggestionInput(symptomSuggestionInputCallback: SymptomSuggestionInputCallback) {
        symptomSuggestionInputBinder.bind(
            symptomSuggestionInputCallback,
            getTypedInput(InputWidgetType.SYMPTOM_SUGGESTION_INPUT)
        )
    }

    // Current input of the conversation if it is of type T, otherwise null after logging the mismatch
    private inline fun <reified T : Input> getTypedInput(expectedWidgetType: InputWidgetType): T? {
        // blockingFirst blocks the calling thread until the state stream emits, and throws if it
        // completes empty or errors, so a call made before any state exists can stall or fail.
        val input = conversationContainer.stateObservable.blockingFirst().input
        // A safe cast with reified T, so an input of another subtype becomes null instead of
        // throwing ClassCastException.
        return (input as? T).also {
            if (it == null) {
                babyLog.d("Wrong input bound! Expected $expectedWidgetType but was ${input.toWidgetType(true)} ")
            }
        }
    }
}
