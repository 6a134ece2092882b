/*
 * Lists the five notice actions as constants, with no behaviour attached.
 */
package com.belvevia.sdk.notices.privacy.domain

enum class NoticeAction {
    LOGIN, JUST_IN_TIME, SIGN_UP, CHATBOT, HEALTHCHECK
}
