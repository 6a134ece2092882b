package com.belvevia.sdk.core.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

/**
 * Denotes that the annotated API is still in active development and is likely to change.
 */
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
public annotation class Beta
