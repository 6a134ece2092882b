/*
 * Either a numbered page that flags whether more follow, or no paging.
 */
package com.belvevia.sdk.chat.internal.domain.response

sealed class Paging {
    data class Page(val page: Int, val more: Boolean) : Paging()
    object NoPaging : Paging()
}
