/*
 * Deletes the EasyImage folder under the app cache directory and everything inside it through
 * FileUtil.deleteRecursive. Nothing happens if the folder is absent.
 */
package com.belvevia.sdk.core.io

import android.content.Context
import java.io.File
import javax.inject.Inject

class ImageDeleteUtil @Inject constructor(
    private val context: Context,
    private val fileUtil: FileUtil
) {

    fun clearImageDirectory() {
        context.cacheDir?.let {
            val file = File(it.path + "/" + "EasyImage")
            fileUtil.deleteRecursive(file)
        }
    }

    companion object
}
