/*
 * Maps chat choice payloads to domain Option objects; the JSON is parsed into one of two subtypes
 * through the custom deserializer. Text choices carry multi-select, preselected and action data.
 * Location choices only carry a facility target. toOption turns either subtype into an Option, and
 * it sets an action variant that the UI layer can act on.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.belvevia.sdk.chat.gateway.network.action.ActionModel
import com.belvevia.sdk.chat.gateway.network.action.ActionName
import com.belvevia.sdk.chat.gateway.network.deserializer.ChoicesModelDeserializer
import com.belvevia.sdk.chat.internal.domain.response.Action
import com.belvevia.sdk.chat.internal.domain.response.AppViewTarget
import com.belvevia.sdk.chat.internal.domain.response.Option
import com.belvevia.sdk.chat.internal.domain.response.Target
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * Gson hands parsing to ChoicesModelDeserializer instead of mapping fields by reflection, so that
 * class decides which subtype is built.
 */
@JsonAdapter(ChoicesModelDeserializer::class)
internal sealed class ChoiceModel {

    /**
     * The when is exhaustive over the two sealed subtypes, so adding a subtype causes a compile
     * error here until a branch is added.
     */
    fun toOption(): Option {
        return when (this) {
            is TextChoicesModel -> {
                val id = this.id
                // Example: a multi-select label "Back & Neck" becomes the asset id "back___neck",
                // but "Hand over" gets null.
                val label = this.label
                // Multi-select labels without "over" get an asset id derived from the label text
                val assetId = if (this.multiSelect &&
                    !label.contains("over", true)
                ) label.replace("[^A-Za-z0-9]".toRegex(), "_").lowercase(Locale.ROOT) else null
                val multiSelect = this.multiSelect
                val preselected = this.preselected
                // A missing action stays null on the Option, while an unrecognised action becomes
                // Action.Unknown.
                val action = when (val action = this.action) {
                    is ActionModel.PhoneAction -> Action.Phone(
                        action.data.number,
                        action.data.confirmationText
                    )

                    is ActionModel.EmailAction -> Action.Email(action.data.email)
                    is ActionModel.AppViewAction -> {
                        // No else branch is used, so every ActionName value needs a branch here; a
                        // null view degrades to Action.Unknown.
                        when (action.data.view) {
                            null -> Action.Unknown
                            ActionName.BOOK_CONSULTATION -> Action.AppView(AppViewTarget.BOOK_CONSULTATION)
                            ActionName.HEALTHCHECK -> Action.AppView(AppViewTarget.HEALTHCHECK)
                            ActionName.MONITOR -> Action.AppView(AppViewTarget.MONITOR)
                            // The network name and the domain name differ here: START_CONVERSATION
                            // opens START_NEW_CHAT.
                            ActionName.START_CONVERSATION -> Action.AppView(AppViewTarget.START_NEW_CHAT)
                        }
                    }

                    is ActionModel.UnknownAction -> Action.Unknown
                    null -> null
                }
                Option(id, label, assetId, multiSelect, preselected, action)
            }

            is LocationChoicesModel -> {
                val id = this.id
                val label = this.label
                // A null facility target still yields a clickable option, with Action.Unknown.
                val action = when (val action = this.params.target) {
                    null -> Action.Unknown
                    FacilityType.HOSPITAL -> Action.ChooseLocation(Target.HOSPITAL)
                    FacilityType.PHARMACY -> Action.ChooseLocation(Target.PHARMACY)
                    FacilityType.EYE_HOSPITAL -> Action.ChooseLocation(Target.EYE_HOSPITAL)
                    FacilityType.STD_CLINIC -> Action.ChooseLocation(Target.STD_CLINIC)
                }
                // Location options never get an asset id and are never multi-select or
                // preselected.
                Option(id, label, null, false, false, action)
            }
        }
    }

    /**
     * A selectable text choice whose action says what happens when it is picked.
     */
    data class TextChoicesModel(
        @SerializedName("id") val id: String,
        @SerializedName("label") val label: String,
        @SerializedName("type") val type: ParamsType,
        @SerializedName("multiselect") val multiSelect: Boolean,
        @SerializedName("preselected") val preselected: Boolean,
        @SerializedName("action") val action: ActionModel
    ) : ChoiceModel()

    /**
     * A choice that asks for a location; params holds the facility type to search.
     */
    data class LocationChoicesModel(
        @SerializedName("id") val id: String,
        @SerializedName("label") val label: String,
        @SerializedName("type") val type: ParamsType,
        @SerializedName("params") val params: ParamsModel
    ) : ChoiceModel()


}
