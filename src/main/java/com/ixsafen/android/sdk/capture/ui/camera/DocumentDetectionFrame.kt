package com.ixsafen.android.sdk.capture.ui.camera

/**
 * A camera picture of a document to look for barcodes in: [data] holds the NV21 (YUV) bytes of a
 * preview frame of [frameWidth] x [frameHeight] pixels, or the JPEG bytes of a taken picture.
 */
class DocumentDetectionFrame(
    val data: ByteArray,
    val frameWidth: Int,
    val frameHeight: Int
)
