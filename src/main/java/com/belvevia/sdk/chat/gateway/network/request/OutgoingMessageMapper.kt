/*
 * Converts a domain OutgoingMessage into a SendMessageRequestModel, tagging each with an InputType
 * and wrapping its data in the matching MessageContent2 case. Text-and-files messages read each
 * attached image from disk and embed it as base64.
 */
package com.belvevia.sdk.chat.gateway.network.request

import android.net.Uri
import android.util.Base64
import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.chat.gateway.network.model.InputType
import com.belvevia.sdk.chat.internal.domain.response.Choice
import com.belvevia.sdk.chat.internal.domain.response.OutgoingMessage
import com.belvevia.sdk.core.io.FileUtil
import java.util.concurrent.TimeUnit

/**
 * Time is sent as TEXT holding total seconds: 1 h 30 min gives 3600 + 1800 = "5400". A date is
 * parsed with the API date format, and a failed parse throws through !!. Phone messages always
 * throw IllegalStateException.
 */
internal fun OutgoingMessage.toNetworkEntity(fileUtil: FileUtil) =
    DateUtils().run {
        // Inside DateUtils().run, this refers to the DateUtils, so the message receiver is named
        // explicitly; parse comes from DateUtils.
        when (val outgoingMessage = this@toNetworkEntity) {
            is OutgoingMessage.Text -> SendMessageRequestModel(
                inputType = InputType.TEXT,
                content = MessageContent2.Text(outgoingMessage.text)
            )
            is OutgoingMessage.TextAndFiles -> SendMessageRequestModel(
                inputType = InputType.TEXT_AND_FILES,
                content = MessageContent2.TextAndFiles(outgoingMessage.text,
                    toFileAttachments(outgoingMessage.fileUrls, fileUtil))
            )
            is OutgoingMessage.Date -> SendMessageRequestModel(
                inputType = InputType.DATE,
                content = MessageContent2.Date(parse(outgoingMessage.date, DateFormatType.API_DATE)!!)
            )
            is OutgoingMessage.Time -> SendMessageRequestModel(
                inputType = InputType.TEXT,
                content = MessageContent2.Text(
                    (TimeUnit.HOURS.toSeconds(outgoingMessage.hours.toLong())
                        + TimeUnit.MINUTES.toSeconds(outgoingMessage.minutes.toLong())).toString()
                )
            )
            is OutgoingMessage.Phone -> throw IllegalStateException("Phone is not supported, you should reply in text")
            is OutgoingMessage.Symptom -> SendMessageRequestModel(
                inputType = InputType.SYMPTOM,
                content = MessageContent2.Symptom(outgoingMessage.symptomId, outgoingMessage.text)
            )
            is OutgoingMessage.Choices -> SendMessageRequestModel(
                inputType = InputType.CHOICES,
                content = MessageContent2.Choices(
                    outgoingMessage.choices.map {
                        // Picked choices send only their id, while location choices also carry
                        // latitude, longitude and text.
                        when (it) {
                            is Choice.Picked -> Choice2.Id(id = it.id)
                            is Choice.Location -> Choice2.Location(
                                id = it.id,
                                data = LocationChoiceRequestModel(
                                    latitude = it.latitude,
                                    longitude = it.longitude,
                                    text = it.text
                                )
                            )
                        }
                    }
                )
            )
        }
    }

/**
 * Each file URL is parsed as a Uri and its path resolved to a file through FileUtil. A URL with no
 * path, or one whose path FileUtil maps to null, is dropped, so the result may be shorter than the
 * input. Every entry is labelled image/jpeg whatever the file holds.
 */
private fun toFileAttachments(fileUrls: List<String>, fileUtil: FileUtil): List<FileUploadRequestModel> = fileUrls
    .mapNotNull {
        FileUploadRequestModel(
            mimeType = "image/jpeg",
            base64 = Uri.parse(it).path?.let { path -> fileUtil.getFileFromImagePath(path) }?.run {
                // NO_WRAP keeps the encoded file on a single line with no line breaks.
                Base64.encodeToString(readBytes(), Base64.NO_WRAP)
            } ?: return@mapNotNull null
        )
    }
