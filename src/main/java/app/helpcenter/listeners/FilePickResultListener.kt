/*
 * Handles a file picker result for mail support: a successful pick is resolved to a file path and
 * attached, and the activity is told the picker finished either way.
 */
package app.helpcenter.listeners

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.velrevo.presentation.views.activities.helpcenter.MailSupportActivity
import app.presentation.UriPathResolver

/**
 * Listener para la selección de archivos
 */
class FilePickResultListener<O : ActivityResult>(private val activity: MailSupportActivity) :
    ActivityResultCallback<O> {
    /**
     * Funcion de devolución de llamada
     * [result] resultado de la actividad
     */
    override fun onActivityResult(result: O) {
        when {
            result.resultCode == Activity.RESULT_OK && result.data?.data != null -> {
                activity.selectedFilePath =
                    UriPathResolver.getFilePathFromUri(result.data?.data!!, activity)
                activity.attachSelectedFile()
            }
        }
        // Runs on every result, cancelled or not, so the activity can leave its picker state.
        activity.onPickerFinished()
    }
}
