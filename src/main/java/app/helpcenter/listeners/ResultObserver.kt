package app.helpcenter.listeners

import androidx.lifecycle.Observer
import app.sheets.MailSupportAlertDialog
import app.util.Event

/**
 * Avisa al manejador cuando el evento trae contenido
 */
class ResultObserver<T : Any>(private val handler: MailSupportAlertDialog) : Observer<T> {
    /**
     * Avisa al manejador cuando el evento trae contenido
     * [it] el evento
     */
    override fun onChanged(it: T) {
        // The cast throws if a value that is not an Event is observed; an event with null content
        // is ignored.
        if ((it as Event<*>).content != null) {
            handler.onResult()
        }
    }
}
