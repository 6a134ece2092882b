package com.ixsafen.android.sdk.capture.validation.device

/**
 * The outcome of reading a document's barcode: its text and, for a driving licence, the address
 * state. [success] tells the analysis ran, not that a barcode was found.
 */
data class BarcodeValidationResult(
    val value: String? = null,
    val state: String? = null,
    val success: Boolean
)
