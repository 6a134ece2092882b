package com.belvevia.sdk.core.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

import java.lang.reflect.Field
import java.lang.reflect.Type

import javax.inject.Inject

import kotlin.jvm.JvmSuppressWildcards

/**
 * This custom Gson deserializer will convert enum string to an enum type. By default Gson will throw an exception
 * if the string value is not one of the enums if you do not have safe or unknown enum type filed (e.g., UNKNOWN). With this deserializer, instead
 * of throwing exception, we will use annotation `@EnumDefaultValue` as safe guard to set a predetermined enum type instead of crashing.
 * Also, Gson doesn't support alternate name option for Enum mapping, but with this deserializer mapping alternate name will be supported.
 *
 */
@JvmSuppressWildcards
class EnumDefaultValueDeserializer @Inject constructor() : JsonDeserializer<Enum<*>> {

    private fun Field.matchesSerializedName(value: String?): Boolean =
            getAnnotation(SerializedName::class.java)?.let {
                val names = it.alternate.plus(it.value)
                names.contains(value)
            } ?: false

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Enum<*> {
        // Non-primitive JSON such as an object or array gives null, which matches no constant and
        // falls through to the default.
        val enumValue = if (json.isJsonPrimitive) json.asString else null
        val clazz = typeOfT as Class<Enum<*>>
        // The first match in field order wins, and names compare case-insensitively, so "open"
        // maps to OPEN.
        val value: Any = clazz.fields.firstOrNull {
            it.matchesSerializedName(enumValue) || it.name.equals(enumValue, true)
        }?.get(0)
            ?: clazz.fields.firstOrNull {
                // When nothing matched, the constant marked @EnumDefaultValue is used, or this
                // throws if the enum has none.
                it.getAnnotation(EnumDefaultValue::class.java) != null
            }?.get(0) ?: throw IllegalArgumentException(EXCEPTION_MESSAGE)
        return value as Enum<*>
    }

    private companion object {
        private const val EXCEPTION_MESSAGE = "EnumDefaultValue annotation is missing"
    }
}
