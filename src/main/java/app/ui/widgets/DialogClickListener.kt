package app.ui.widgets

import android.content.DialogInterface

/**
 * Click listener for a dialog that pass the clicked button to a callback object.
 */
class DialogClickListener(private val callback: ((Int) -> Unit)?) : DialogInterface.OnClickListener {

    /**
     * The dialog argument is ignored; a null callback makes every click a no-op.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        callback?.invoke(which)
    }
}
