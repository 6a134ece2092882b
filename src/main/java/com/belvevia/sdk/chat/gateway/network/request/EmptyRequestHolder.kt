/*
 * Declares an internal singleton object with no members or state.
 */
package com.belvevia.sdk.chat.gateway.network.request

internal object EmptyRequestHolder
