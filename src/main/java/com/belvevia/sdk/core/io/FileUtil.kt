/*
 * File helpers for image handling: they delete files named by URIs, remove a directory tree, and
 * shrink an image file in place. getFileFromImagePath keeps small JPEGs and rewrites anything else
 * at the same path as JPEG. While the written file is larger than 1 MiB, it steps the quality down
 * through 90, 60 and 10. Between steps, recreateFile closes the current stream and empties the
 * file.
 */
package com.belvevia.sdk.core.io

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.belvevia.sdk.core.logging.BabyLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import javax.inject.Inject

class FileUtil @Inject constructor(private val log: BabyLog) {

    /**
     * Each URI's path is treated as a local file path. Entries whose file doesn't exist are
     * skipped, and the log records whether each delete succeeded.
     */
    fun deleteFilesFromUri(uriList: List<Uri>) {
        uriList.forEach { uri ->
            File(uri.path).let {
                if (it.exists()) {
                    val deleted = it.delete()
                    log.d("Removed $deleted: ", uri.path!!)
                }
            }
        }
    }

    /**
     * Works depth-first, deleting children before their directory, because File.delete only
     * removes empty directories.
     */
    internal fun deleteRecursive(fileOrDirectory: File) {
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isDirectory)
                for (child in fileOrDirectory.listFiles())
                    deleteRecursive(child)

            fileOrDirectory.delete()
        }
    }

    /**
     * JPEGs of at most 1 MiB are returned untouched. Any other file is rewritten in place as JPEG,
     * and the same File is returned. Returns null when the path is missing or is not a regular
     * file, or when the image cannot be decoded or rewritten.
     */
    fun getFileFromImagePath(imagePath: String): File? {
        val file = File(imagePath)
        if (file.exists() && file.isFile) {
            // Decoding with options fills in outMimeType, which the size check below reads.
            // decodeFile returns null when the content isn't an image.
            val options = BitmapFactory.Options()
            val image = BitmapFactory.decodeFile(file.absolutePath, options)
            val fileSize = file.length()
            // 1048576 bytes = 1 MiB
            if ("image/jpeg" == options.outMimeType && fileSize <= 1048576L) {
                log.d(
                    "Original image size small enough (`%d` bytes), continuing without compression..",
                    fileSize
                )
            } else {
                log.w("Compressing / converting file `%s`, size `%d` bytes", imagePath, fileSize)
                log.d("Input uncompressed Image size = %d bytes", file.length())
                // A small JPEG passes even if decoding failed. Any file that must be rewritten has
                // to decode, though, because once the file is deleted the bitmap is the only copy
                // of the image.
                if (image == null) {
                    log.w("File with path `%s` could not be decoded as an image", imagePath)
                    return null
                }
                try {
                    // From here on the original bytes are gone, so an IOException below leaves the
                    // file empty or partly written and returns null.
                    file.delete()
                    file.createNewFile()
                    var outputStream: OutputStream = FileOutputStream(file)
                    image.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)

                    // The size is read while the stream is still open. For example, a 3 MiB result
                    // at quality 90 is redone at 60, and if it is still over 1 MiB, at 10. No size
                    // check follows quality 10.
                    if (file.length() > 1048576L) {
                        outputStream = recreateFile(file, outputStream)
                        image.compress(Bitmap.CompressFormat.JPEG, 60, outputStream)
                        if (file.length() > 1048576L) {
                            outputStream = recreateFile(file, outputStream)
                            image.compress(Bitmap.CompressFormat.JPEG, 10, outputStream)
                        }
                    }
                    // Closes whichever stream was opened last. Earlier streams were already closed
                    // by recreateFile.
                    outputStream.close()
                    log.d("Output compressed image size =  %d bytes", file.length())
                } catch (e: IOException) {
                    log.e(e)
                    return null
                }
            }
            return file
        } else {
            log.w("File with path `%s` does not exist", imagePath)
            return null
        }
    }

    companion object {

        /**
         * use closes the old stream even if delete or createNewFile throws. The returned stream
         * writes to the emptied file, and the caller must close it.
         */
        private fun recreateFile(file: File, outputStream: OutputStream): OutputStream {
            outputStream.use {
                file.delete()
                file.createNewFile()
            }
            return FileOutputStream(file)
        }
    }
}
