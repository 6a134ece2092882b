package com.belvevia.sdk.healthmanagement

/**
 * An output callback that a status handler builds for one status; nothing reaches the output
 * until it is invoked.
 */
internal typealias Act = () -> Unit
