/*
 * Unchecked exception signalling an invalid SDK API key, constructible only inside this module.
 */
package com.belvevia.sdk.core.config.domain.exception

class InvalidApiKeyException
internal constructor() : RuntimeException("The API key used to initialise the BabylonSdk in invalid")
