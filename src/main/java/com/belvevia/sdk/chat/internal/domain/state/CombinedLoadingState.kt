/*
 * Summary status that ChatState.loadingState derives from its per-operation loading states.
 */
package com.belvevia.sdk.chat.internal.domain.state

enum class CombinedLoadingState {
    READY,
    LOADING,
    ERROR
}
