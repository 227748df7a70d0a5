/*
 * Modal confirmation dialog showing a caller-supplied title and description with yes and no
 * buttons. Yes goes through a listener that runs the confirm callback and then dismisses, while no
 * only dismisses. Back presses and outside taps cannot close it, so the user has to press one of
 * the buttons.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.velrevo.R

class CloseRateDialog(context: Context, private val title: String, private val description: String, val onConfirmCloseListener: () -> Unit) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.close_rate_dialog)
        findViewById<AppCompatButton>(R.id.btnYes)!!.setOnClickListener(ConfirmClickListener(this))
        findViewById<AppCompatButton>(R.id.btnNo)!!.setOnClickListener(CancelClickListener(this))

        setCancelable(false)
        findViewById<AppCompatTextView>(R.id.titleTextView)!!.text = title
        findViewById<AppCompatTextView>(R.id.descriptionTextView)!!.text = description
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
