/*
 * Exception with only a message, thrown when downloaded image data cannot be decoded.
 */
package com.belvevia.sdk.common.image.domain.exception

class ImageConversionException(msg: String) : Exception(msg)
