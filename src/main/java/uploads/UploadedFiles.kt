/*
 * Changes the images in place, matched by name. find updates only the first image with that name,
 * and a later file with the same name overwrites the earlier token.
 */
package uploads

import com.velrevo.domain.models.ZendeskUploadFileModel
import com.velrevo.presentation.models.ImageSupportModel

/**
 * Gives each support image the token of the uploaded file with its name; an image whose upload
 * failed (empty token) stays not uploaded. Files without a matching image are ignored.
 */
fun mergeUploadedFiles(images: MutableList<ImageSupportModel>, files: List<ZendeskUploadFileModel>) {
    files.forEach { uploaded ->
        images.find { it.name == uploaded.name }?.run {
            token = uploaded.token
            isUploaded = token.isNotEmpty()
        }
    }
}
