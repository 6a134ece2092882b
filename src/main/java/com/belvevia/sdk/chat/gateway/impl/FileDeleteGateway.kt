/*
 * Implements FileCleaner by parsing each string into an Android Uri and handing all of them to
 * FileUtil at once.
 */
package com.belvevia.sdk.chat.gateway.impl

import android.net.Uri

import com.belvevia.sdk.chat.gateway.FileCleaner
import com.belvevia.sdk.core.io.FileUtil

import javax.inject.Inject

class FileDeleteGateway @Inject constructor(
    private val fileUtil: FileUtil
) : FileCleaner {

    override fun deleteFiles(fileUrls: List<String>) {
        // Uri.parse does not validate, so malformed strings still reach FileUtil, and an empty
        // input gives an empty list.
        fileUtil.deleteFilesFromUri(fileUrls.map { fileUri -> Uri.parse(fileUri) })
    }
}
