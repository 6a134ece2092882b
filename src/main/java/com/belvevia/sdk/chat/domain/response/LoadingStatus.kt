/*
 * Closed state set: the singletons Ready and Loading, plus Error carrying its Throwable.
 */
package com.belvevia.sdk.chat.domain.response

sealed class LoadingStatus {
    object Ready : LoadingStatus()
    object Loading : LoadingStatus()
    data class Error(val throwable: Throwable) : LoadingStatus()
}
