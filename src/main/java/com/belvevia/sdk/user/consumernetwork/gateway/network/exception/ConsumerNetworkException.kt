/*
 * Marker throwable for consumer network failures, with no message or cause.
 */
package com.belvevia.sdk.user.consumernetwork.gateway.network.exception

internal class ConsumerNetworkException : Throwable()
