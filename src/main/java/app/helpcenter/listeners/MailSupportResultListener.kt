package app.helpcenter.listeners

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.velrevo.presentation.views.activities.helpcenter.MailSupportActivity

/**
 * Listener del resultado de una actividad lanzada desde el soporte por correo
 */
class MailSupportResultListener<O : ActivityResult>(private val activity: MailSupportActivity) :
    ActivityResultCallback<O> {
    /**
     * Funcion de devolución de llamada
     * [result] resultado de la actividad
     */
    override fun onActivityResult(result: O) {
        // Attaches whatever the activity already holds, whatever the result code.
        activity.attachSelectedFile()
        activity.onPickerFinished()
    }
}
