/*
 * Turns one page of conversation history, as Gson reads it, into a ConversationHistoryResponse.
 * Each conversation becomes ConversationMetadata with parsed start and update times, and the
 * offset becomes a page index.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.chat.internal.domain.response.ConversationMetadata
import com.belvevia.sdk.chat.internal.domain.response.Paging
import com.belvevia.sdk.chat.internal.history.ConversationHistoryResponse
import com.google.gson.annotations.SerializedName

internal data class ConversationHistoryModel(@SerializedName("conversations") private val conversations: List<ConversationModel>,
                                             @SerializedName("limit") private val limit: Int,
                                             @SerializedName("offset") private val offset: Int,
                                             @SerializedName("more") private val more: Boolean) {
    /**
     * The page index uses integer division of offset by pageSize. For example, offset 40 with
     * pageSize 20 gives page 2, and offset 30 gives page 1. A pageSize of zero throws
     * ArithmeticException.
     */
    fun toConversationPage(pageSize: Int): ConversationHistoryResponse {
        val dateUtils = DateUtils()
        return ConversationHistoryResponse(
                conversations.map {
                    ConversationMetadata(it.id,
                            it.preview,
                            dateUtils.parse(it.startedAt, DateFormatType.YYYYMMDD_HHMMSS_TIMEZONE_MANY_MILLIS)!!,
                            dateUtils.parse(it.updatedAt, DateFormatType.YYYYMMDD_HHMMSS_TIMEZONE_MANY_MILLIS)!!)
                }, Paging.Page(offset / pageSize, more))
    }
}
