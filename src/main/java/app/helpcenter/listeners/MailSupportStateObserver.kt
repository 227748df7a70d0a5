package app.helpcenter.listeners

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import app.json.hideKeyboardFromActivity
import app.state.ZendeskUploadState
import com.velrevo.presentation.views.activities.helpcenter.MailSupportActivity
import java.io.File
import loading.LoadingHelper
import uploads.mergeUploadedFiles

/**
 * Captura el evento del disparo del envío de un email en un LiveData<ZendeskUploadState>
 */
class MailSupportStateObserver<T : Any>(private val activity: MailSupportActivity) :
    Observer<T> {
    /**
     * Captura el evento del disparo del envío de un email en un LiveData<ZendeskUploadState>
     * Maneja los estados de carga principal
     * [result] estado recibido
     */
    override fun onChanged(result: T) {
        // States that are not ZendeskUploadState are ignored.
        when (result) {
            is ZendeskUploadState.Cleared -> {
                LoadingHelper.showLoading(activity)
                hideKeyboardFromActivity(activity)
            }
            is ZendeskUploadState.Started -> {
                LoadingHelper.completeLoading(activity)
                val intent = Intent().apply {
                    // A null text gives the string "null".
                    putExtra("email", activity.binding.tieMailSupport.text?.trim().toString())
                    // The flag is only sent when there are images, and it is true only when none
                    // of them was uploaded.
                    if (activity.supportImages.isNotEmpty()) {
                        putExtra(
                            "ERROR_WHEN_UPLOAD_FILES",
                            activity.supportImages.all { !it.isUploaded }
                        )
                    }
                }
                // The result must be set before finish so the caller receives it.
                activity.setResult(Activity.RESULT_OK, intent)
                // Borra las imagenes comprimidas de la cache
                val cacheDir = activity.externalCacheDir ?: activity.cacheDir
                File(cacheDir?.absolutePath + "/ImageCompressor").apply {
                    if (exists()) {
                        // Only the files directly inside the folder are deleted; the folder itself
                        // is kept.
                        list().forEach { File(this, it).delete() }
                    }
                }
                activity.finish()
            }
            is ZendeskUploadState.Uploaded -> {
                // Merges the files the server reports into the activity's image list before the
                // list is redrawn.
                mergeUploadedFiles(activity.supportImages, result.response)
                activity.updateImageList()
            }
            is ZendeskUploadState.Toggled -> {
                // Hides the loading indicator and sets send to the state that was given.
                LoadingHelper.hideLoading(activity)
                activity.setSendEnabled(result.enabled)
            }
            // Oculta la carga y vuelve a habilitar el envio
            is ZendeskUploadState.Reset -> {
                LoadingHelper.hideLoading(activity)
                activity.setSendEnabled(true)
            }
        }
    }
}
