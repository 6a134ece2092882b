/*
 * Gson deserializer that reads the page kind from the "type" field inside the object's "meta"
 * object and uses it to choose the concrete onboarding page class. It then hands the whole JSON
 * object back to Gson to build that class, so callers get the right subtype as an
 * OnboardingPageModel.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network

import com.belvevia.sdk.healthmanagement.management.gateway.network.model.DisclaimerPageModel
import com.belvevia.sdk.healthmanagement.management.gateway.network.model.GetStartedPageModel
import com.belvevia.sdk.healthmanagement.management.gateway.network.model.OnboardingIntroductionModel
import com.belvevia.sdk.healthmanagement.management.gateway.network.model.OnboardingPageModel
import com.belvevia.sdk.healthmanagement.management.gateway.network.model.OnboardingStep
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

import java.lang.reflect.Type

internal class OnboardingPagesDeserializer : JsonDeserializer<OnboardingPageModel> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): OnboardingPageModel {
        val jsonObject = json.asJsonObject
        val metaObject = jsonObject["meta"] as JsonObject
        // A null result, for example when "meta" has no "type", stops parsing with a
        // JsonParseException instead of returning a page.
        val type = context.deserialize<OnboardingStep>(metaObject["type"], OnboardingStep::class.java)
                ?: throw JsonParseException("OnboardingPage type is null")

        // There is no else branch, so every new OnboardingStep case must be mapped to a class here
        // before the code compiles.
        val clazz: Class<out OnboardingPageModel> = when (type) {
            OnboardingStep.Introduction -> OnboardingIntroductionModel::class.java
            OnboardingStep.Disclaimer -> DisclaimerPageModel::class.java
            OnboardingStep.GetStarted -> GetStartedPageModel::class.java
        }
        // The original object, including "meta", is deserialized as the chosen subclass, so that
        // class's own mapping fills every field.
        return context.deserialize(jsonObject, clazz)
    }
}
