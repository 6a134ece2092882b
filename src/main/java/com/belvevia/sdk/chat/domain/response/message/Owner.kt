/*
 * Says which party a chat message belongs to: bot, user or doctor.
 */
package com.belvevia.sdk.chat.domain.response.message

enum class Owner { BOT, USER, DOCTOR }
