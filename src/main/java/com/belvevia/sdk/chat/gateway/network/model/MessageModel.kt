/*
 * Carries one chat message as it arrives over the network and converts it into the domain Message.
 * Gson builds instances through MessageModelDeserializer. toMessage then parses the send timestamp
 * and maps the sender, rating and content variant to their domain counterparts. It passes its
 * DateUtils to toInput, which turns the optional input model into a domain Input. Conversion
 * throws on an unparseable timestamp or date bound and on an unknown diagnosis report version.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.chat.gateway.network.deserializer.MessageModelDeserializer
import com.belvevia.sdk.chat.gateway.network.model.MessageContent as MessageContent2
import com.belvevia.sdk.chat.gateway.network.model.InputParamsModel.StepperModel
import com.belvevia.sdk.chat.gateway.network.model.InputParamsModel.TimePickerModel
import com.belvevia.sdk.chat.gateway.network.model.InputModel
import com.belvevia.sdk.chat.gateway.network.model.InputModel.ChoicesInput
import com.belvevia.sdk.chat.gateway.network.model.InputModel.DateInput
import com.belvevia.sdk.chat.gateway.network.model.InputModel.PhoneInput
import com.belvevia.sdk.chat.gateway.network.model.InputModel.SymptomInput
import com.belvevia.sdk.chat.gateway.network.model.InputModel.TextAndFilesInput
import com.belvevia.sdk.chat.gateway.network.model.InputModel.TextInput
import com.belvevia.sdk.chat.internal.domain.response.DiagnosisReportVersion
import com.belvevia.sdk.chat.internal.domain.response.Input
import com.belvevia.sdk.chat.internal.domain.response.Message
import com.belvevia.sdk.chat.internal.domain.response.MessageContent
import com.belvevia.sdk.chat.internal.domain.response.MessageStyle
import com.belvevia.sdk.chat.internal.domain.response.Sender
import com.belvevia.sdk.network.SecureUrl
import com.belvevia.sdk.network.SecureUrl.AuthenticationMethod
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Calendar

/**
 * Gson hands this type to MessageModelDeserializer instead of binding the annotated fields by
 * reflection.
 */
@JsonAdapter(MessageModelDeserializer::class)
internal data class MessageModel(
    @SerializedName("id")
    private val id: String,

    @SerializedName("sent_at")
    private val sentAt: String,

    @SerializedName("sender")
    private val sender: SenderType,

    @SerializedName("undoable")
    private val undoable: Boolean,

    @SerializedName("reportable")
    private val reportable: Boolean,

    @SerializedName("rateable")
    private val rateable: Boolean,

    @SerializedName("rating")
    private val rating: RatingModel?,

    @SerializedName("type")
    private val type: MessageType,

    @SerializedName("value")
    private val value: MessageContent2,

    @SerializedName("input")
    private val input: InputModel?,

    @SerializedName("style")
    private val style: HelpTextType?
) {

    /**
     * Maps the optional input model onto a domain Input by its subtype, and the when must cover
     * every case because its value is returned. Date bounds use the API_DATE format and throw
     * through !! if either one fails to parse. TextAndFiles widens the maximum file size to Long.
     * Every Choices input gets the fixed asset id "abdominal_male".
     */
    private fun toInput(dateUtils: DateUtils): Input {
        return when (val model = this.input) {
            is TextInput -> {
                // Text input params may be absent. The domain model inside the params decides
                // whether the field becomes a stepper, a time picker or plain text.
                val domainModel = model.params?.domainModel
                when (domainModel) {
                    is StepperModel -> {
                        // A missing placeholder becomes an empty unit, and a missing suggested
                        // value becomes the text "0", so the stepper always has starting text.
                        val placeholder = model.params?.placeholder ?: ""
                        val suggestedValue = model.params?.suggestedValue ?: "0"
                        // Range and step come straight from the stepper model and are not checked
                        // here.
                        Input.Stepper(
                            unit = placeholder,
                            suggestedText = suggestedValue,
                            minValue = domainModel.start,
                            maxValue = domainModel.end,
                            step = domainModel.step
                        )
                    }
                    is TimePickerModel -> {
                        // Parses the default time with the TIME format, and a null result is
                        // handled below instead of being thrown.
                        val defaultTime = dateUtils.parse(domainModel.defaultTime, DateFormatType.TIME)
                        // If parsing gave null, hours and minutes keep 0 and the picker starts at
                        // midnight.
                        var hours = 0
                        var minutes = 0
                        defaultTime?.let {
                            // The parsed Date is read through a Calendar in the default time zone.
                            // HOUR_OF_DAY gives the 24-hour value, so a parsed 14:30 yields
                            // Input.Time(14, 30).
                            val calendar = Calendar.getInstance()
                            calendar.time = it
                            hours = calendar[Calendar.HOUR_OF_DAY]
                            minutes = calendar[Calendar.MINUTE]
                        }
                        Input.Time(hours, minutes)
                    }
                    else -> Input.Text(model.params?.suggest ?: false)
                }
            }
            is DateInput -> Input.Date(
                dateUtils.parse(model.params.minDate, DateFormatType.API_DATE)!!,
                dateUtils.parse(model.params.maxDate, DateFormatType.API_DATE)!!
            )
            is PhoneInput -> Input.Phone
            is SymptomInput -> Input.Symptoms(model.params.suggest)
            is TextAndFilesInput -> Input.TextAndFiles(
                suggestionsAvailable = model.params.suggest,
                minNumberOfFiles = model.params.minNumberOfFiles,
                maxNumberOfFiles = model.params.maxNumberOfFiles,
                maxFileSize = model.params.maxFileSize.toLong(),
                allowedFormats = model.params.fileFormats
            )
            is ChoicesInput -> Input.Choices(
                suggestionsAvailable = model.params.suggest,
                options = model.params.choices.map { it.toOption() },
                assetId = "abdominal_male"
            )
            // A message with no input falls back to a plain text field with suggestions turned
            // off.
            null -> Input.Text(suggestionsAvailable = false)
        }
    }

    fun toMessage(): Message {
        // One DateUtils instance serves both the timestamp here and the date parsing inside
        // toInput.
        val dateUtils = DateUtils()
        // sentAt must parse with the many-millis timezone format, or !! throws
        // NullPointerException. Image URLs, Leaflet URLs and legacy diagnosis URLs are wrapped in
        // SecureUrl with header authentication. Location coordinates are converted to Double.
        return Message(
            externalId = id,
            sentAt = dateUtils.parse(sentAt, DateFormatType.YYYYMMDD_HHMMSS_TIMEZONE_MANY_MILLIS)!!,
            sender = when (sender) {
                // Maps each SenderType value to the Sender of the same name. With no else branch,
                // adding a SenderType value stops this from compiling until it is mapped.
                SenderType.BABYLON -> Sender.BABYLON
                SenderType.USER -> Sender.USER
            },
            undoable = undoable,
            reportable = reportable,
            rateable = rateable,
            rating = rating?.toRating(),
            content = when (val content = value) {
                is MessageContent2.Text -> MessageContent.Text(
                    text = content.text,
                    hintText = content.helpText,
                    style = when (style) {
                        // A null style stays null, HelpTextSubtitle maps across, and every other
                        // HelpTextType value becomes HelpTextLink.
                        null -> null
                        HelpTextType.HelpTextSubtitle -> MessageStyle.HelpTextSubtitle
                        else -> MessageStyle.HelpTextLink
                    }
                )
                is MessageContent2.Image -> MessageContent.Image(
                    url = SecureUrl(
                        url = content.url,
                        authenticationMethod = AuthenticationMethod.Header
                    )
                )
                is MessageContent2.Location -> MessageContent.Location(
                    longitude = content.longitude.toDouble(),
                    latitude = content.latitude.toDouble(),
                    text = content.text
                )
                is MessageContent2.Leaflet -> MessageContent.Leaflet(
                    title = content.title,
                    summary = content.summary,
                    source = content.source,
                    url = SecureUrl(content.url, AuthenticationMethod.Header),
                    text = content.text
                )
                is MessageContent2.Diagnosis -> MessageContent.Diagnosis(
                    id = content.id,
                    version = when (content.version) {
                        // A version 1 report is shown from its URL, using header authentication.
                        1 -> DiagnosisReportVersion.Legacy(
                            url = SecureUrl(
                                url = content.url,
                                authenticationMethod = AuthenticationMethod.Header
                            )
                        )
                        // Version 2 is native and ignores content.url. Any other version, such as
                        // 3, throws IllegalArgumentException and aborts the whole toMessage call.
                        2 -> DiagnosisReportVersion.Native
                        else -> throw IllegalArgumentException("Unrecognized diagnosis report version!")
                    },
                    text = content.text
                )
                is MessageContent2.DoctorResponse -> MessageContent.DoctorResponse(
                    text = content.text
                )
                is MessageContent2.Notice -> MessageContent.Notice(
                    id = content.id,
                    text = content.text
                )
            },
            input = toInput(dateUtils)
        )
    }

}
