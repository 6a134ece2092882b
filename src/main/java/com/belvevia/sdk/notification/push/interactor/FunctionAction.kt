/*
 * Adapts a plain Kotlin lambda into an RxJava Action by invoking it on run.
 */
package com.belvevia.sdk.notification.push.interactor

import io.reactivex.functions.Action

internal class FunctionAction(private val function: () -> Unit) : Action {
    override fun run() = function.invoke()
}
