package com.ixsafen.android.sdk.capture.analytics

/**
 * The analytics of a capture session, handed to every part of the capture flow by its creator.
 */
interface IdentityInteractor
