/*
 * Lists a CompositeException's members one level deep, else the throwable alone.
 */
package com.belvevia.sdk.common.failure

fun Throwable.allThrowables(): List<Throwable> {
    return if (this is CompositeException) {
        throwables.toList()
    } else {
        listOf(this)
    }
}
