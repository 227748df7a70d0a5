/*
 * Handles the image picker result. A non-null Uri is resolved to a file path, stored as the
 * activity's image path, and the image state is refreshed. The picture state is updated even when
 * the Uri is null.
 */
package app.helpcenter.listeners

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.velrevo.presentation.views.activities.helpcenter.ReversalPaymentActivity
import app.presentation.UriPathResolver

class ReversalPaymentImagePickerCallback(private val activity: ReversalPaymentActivity) :
        ActivityResultCallback<Uri?> {
    override fun onActivityResult(uri: Uri?) {
        if (uri != null) {
            activity.imagePath = UriPathResolver.getFilePathFromUri(uri, activity)
            activity.refreshImageState()
        }
        activity.updatePictureState()
    }
}
