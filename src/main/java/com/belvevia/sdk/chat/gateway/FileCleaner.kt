/*
 * Deletes files named by string URIs and returns no result.
 */
package com.belvevia.sdk.chat.gateway

interface FileCleaner {

    fun deleteFiles(fileUrls: List<String>)
}
