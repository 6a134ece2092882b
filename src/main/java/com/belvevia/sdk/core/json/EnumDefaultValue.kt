package com.belvevia.sdk.core.json

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Apply this annotation to one of the values of the Enum that you want to serve as the default value if a valid
 * Enum value cannot be mapped to the property.
 *
 * Examples:
 *
 * enum class ChatStatus {
 *     UNKNOWN,
 *     @EnumDefaultValue
 *     NONE,
 *     OPEN,
 *     CLOSED
 * }
 *
 * Enum ChatStatus will serve NONE as default value if the mapping from JSON fails
 *
 * enum class ChatRating {
 *     @EnumDefaultValue
 *     NOT_USER_RATED,
 *     @SerializedName(value = ["5"], alternate = ["FIVE"])
 *     STARS_5,
 *     @SerializedName(value = ["4"], alternate = ["FOUR"])
 *     STARS_4,
 *     @SerializedName(value = ["3"], alternate = ["THREE"])
 *     STARS_3,
 *     @SerializedName(value = ["2"], alternate = ["TWO"])
 *     STARS_2,
 *     @SerializedName(value = ["1"], alternate = ["ONE"])
 *     STARS_1
 * }
 *
 * Enum ChatRating will serve NOT_USER_RATED as default value if the mapping from JSON fails (for string, numeral and written number)
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class EnumDefaultValue
