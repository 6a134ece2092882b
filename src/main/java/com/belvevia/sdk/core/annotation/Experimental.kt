package com.belvevia.sdk.core.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

/**
 * Denotes that the annotated API is experimental and could be removed
 * in the next release without any notice.
 */
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
public annotation class Experimental
