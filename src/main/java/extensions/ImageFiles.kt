/*
 * Copies each attached image into a cache subfolder, on the external cache when there is one and
 * the internal cache otherwise. It returns the copies in list order.
 */
package extensions

import android.content.Context
import com.velrevo.presentation.models.ImageSupportModel
import java.io.File

/**
 * The files of the attached images, copied into the cache folder "ImageCompressor" (which the
 * screens empty once the mail is sent) under the image's name.
 */
fun List<ImageSupportModel>.toFiles(context: Context): List<File> {
    val folder = File((context.externalCacheDir ?: context.cacheDir).absolutePath + "/ImageCompressor")
    folder.mkdirs()
    // Images with the same name share one file, so the last copy wins. A missing source makes
    // copyTo throw, which stops the whole mapping.
    return map { image -> File(image.path).copyTo(File(folder, image.name), overwrite = true) }
}
