package com.belvevia.sdk.core.logging

/**
 * A simple Logging proxy for SDK
 */
interface BabyLog {

    // Log with level Debug
    fun d(message: String, vararg args: Any?)

    /**
     * Each level has three forms: a formatted message, a throwable alone, or a throwable with a
     * formatted message.
     */
    fun d(t: Throwable)

    fun d(t: Throwable, message: String, vararg args: Any?)

    // Log with level Error
    fun e(message: String, vararg args: Any?)

    fun e(t: Throwable)

    /**
     * Only this error overload accepts a null throwable, so an error message can be logged with no
     * cause.
     */
    fun e(t: Throwable?, message: String, vararg args: Any?)

    // Log with Level Info
    fun i(message: String, vararg args: Any?)

    fun i(t: Throwable)

    fun i(t: Throwable, message: String, vararg args: Any?)

    // Log with level Verbose
    fun v(message: String, vararg args: Any?)

    fun v(t: Throwable)

    fun v(t: Throwable, message: String, vararg args: Any?)

    // Log with level Warning
    fun w(message: String, vararg args: Any?)

    fun w(t: Throwable)

    fun w(t: Throwable, message: String, vararg args: Any?)
}
