/*
 * Builds DownloadManager requests that show a notification while downloading and after completion.
 */
package com.belvevia.sdk.network

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import javax.inject.Inject

class DownloadManagerRequestCreator @Inject constructor(
    private val context: Context
) {
    fun create(url: String, fileName: String? = null): DownloadManager.Request =
        DownloadManager.Request(Uri.parse(url)).apply {
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            allowScanningByMediaScanner()
            // Without a fileName no destination is set, so DownloadManager uses its default
            // location. With one, the file goes to the app's external Downloads directory.
            fileName?.let {
                setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName)
            }
        }
}
