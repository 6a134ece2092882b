/*
 * Describes the kind of answer a chat response asks for, with each variant holding its own limits.
 * toWidgetType maps a variant to the widget to show. Each getAction, where present, wraps the
 * user's entry in the matching ChatActions.Send value; Symptoms has none.
 */
package com.belvevia.sdk.chat.internal.domain.response

import com.belvevia.sdk.chat.domain.response.InputWidgetType
import com.belvevia.sdk.chat.internal.domain.action.ChatActions

sealed class Input {

    internal fun toWidgetType(inputVisible: Boolean): InputWidgetType {
        // Hidden input wins over every variant: NO_INPUT comes back before the type is checked.
        if (!inputVisible) {
            return InputWidgetType.NO_INPUT
        }
        // The when is exhaustive over the sealed subclasses, so a new variant won't compile until
        // it is mapped here; Phone shares the text widget.
        return when (this) {
            is Text -> InputWidgetType.TEXT_INPUT
            is Stepper -> InputWidgetType.STEPPER_INPUT
            is Date -> InputWidgetType.DATE_INPUT
            is Phone -> InputWidgetType.TEXT_INPUT
            is Symptoms -> InputWidgetType.SYMPTOM_SUGGESTION_INPUT
            is TextAndFiles -> InputWidgetType.ASK_CLINICIAN_INPUT
            is Choices -> {
                // One multi-selectable option is enough: flags [false, true] give
                // MULTI_OPTION_INPUT, and an empty list gives SINGLE_OPTION_INPUT.
                if (options.any { it.multiSelectable }) {
                    InputWidgetType.MULTI_OPTION_INPUT
                } else {
                    InputWidgetType.SINGLE_OPTION_INPUT
                }
            }
            is Time -> {
                InputWidgetType.TIME_INPUT
            }
        }
    }

    data class Text(
        val suggestionsAvailable: Boolean
    ) : Input() {

        fun getAction(text: String): ChatActions.Send.Text {
            return ChatActions.Send.Text(text)
        }
    }

    data class Stepper(
        val suggestedText: String,
        val unit: String,
        val maxValue: Float,
        val minValue: Float,
        val step: Float
    ) : Input() {

        /**
         * The value goes out as plain text; min, max and step are not checked here.
         */
        fun getAction(text: String): ChatActions.Send.Text {
            return ChatActions.Send.Text(text)
        }
    }

    data class Date(
        val minDate: java.util.Date,
        val maxDate: java.util.Date
    ) : Input() {

        fun getAction(date: java.util.Date): ChatActions.Send.Date {
            return ChatActions.Send.Date(date)
        }
    }

    data class Time(
        val hours: Int,
        val minutes: Int
    ) : Input() {

        /**
         * The action uses the arguments, not the hours and minutes fields.
         */
        fun getAction(hours: Int, minutes: Int): ChatActions.Send.Time {
            return ChatActions.Send.Time(
                hours = hours,
                minutes = minutes
            )
        }
    }

    object Phone : Input() {

        fun getAction(text: String): ChatActions.Send.Text {
            return ChatActions.Send.Text(text)
        }
    }

    data class Symptoms(
        val suggestionsAvailable: Boolean
    ) : Input()

    data class TextAndFiles(
        val suggestionsAvailable: Boolean,
        val minNumberOfFiles: Int,
        val maxNumberOfFiles: Int,
        val maxFileSize: Long,
        val allowedFormats: List<String>
    ) : Input() {

        /**
         * File count, size and format limits are not applied to urls here.
         */
        fun getAction(text: String, urls: List<String>): ChatActions.Send.TextAndFiles {
            return ChatActions.Send.TextAndFiles(text, urls)
        }
    }

    data class Choices(
        val suggestionsAvailable: Boolean,
        val options: List<Option>,
        val assetId: String? = null
    ) : Input() {

        /**
         * Delegates to the list overload, so "a" becomes Choices(["a"]).
         */
        fun getAction(optionId: String): ChatActions.Send.Choices {
            return getAction(listOf(optionId))
        }

        fun getAction(optionIds: List<String>): ChatActions.Send.Choices {
            return ChatActions.Send.Choices(optionIds)
        }
    }
}
