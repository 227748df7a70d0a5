/*
 * Turns a content Uri into a file-system path by reading MediaStore's DATA column from the first
 * matching row. If the Uri has no path, no row matches, or the query throws, the empty string is
 * returned.
 */
package app.presentation

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore

object UriPathResolver {

    fun getFilePathFromUri(uri: Uri, context: Context): String {
        var path = ""
        if (uri.path != null) {
            var contentUri = uri
            var selection: String? = null
            var selectionArgs: Array<String>? = null
            // Image document Uris hold the media id after a colon, so the query is moved to the
            // external images table and filtered by _id. A document id of "image:42" gives the
            // selection argument "42".
            if (contentUri.path!!.contains("/document/image:")) { // files selected from "Documents"
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                selection = "_id=?"
                selectionArgs = arrayOf(DocumentsContract.getDocumentId(uri).split(":")[1])
            }
            try {
                val projection = arrayOf(MediaStore.Images.Media.DATA)
                context.contentResolver.query(contentUri, projection, selection, selectionArgs, null)
                    ?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            path =
                                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                        }
                    }
            } catch (e: Exception) {
                // Any failure, a missing DATA column included, is only printed, and the path stays
                // empty.
                println(e)
            }
        }
        return path
    }
}
