/*
 * Returns its receiver unchanged, so adding it after a when statement makes that when an
 * expression.
 */
package com.belvevia.common.util

val <T> T.exhaustive get() = this
