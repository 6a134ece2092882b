/*
 * Nine input kinds; each ChatStatus holds exactly one, never null.
 */
package com.belvevia.sdk.chat.domain.response

enum class InputWidgetType {
    NO_INPUT,
    TEXT_INPUT,
    STEPPER_INPUT,
    DATE_INPUT,
    TIME_INPUT,
    SINGLE_OPTION_INPUT,
    MULTI_OPTION_INPUT,
    ASK_CLINICIAN_INPUT,
    SYMPTOM_SUGGESTION_INPUT
}
