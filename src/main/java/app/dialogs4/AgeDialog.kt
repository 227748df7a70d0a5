/*
 * Asks whether the user is an adult and passes the answer to a listener of the bottom sheet's
 * ConfirmListener type. Layout and buttons are bound in init, so they exist as soon as the dialog
 * is constructed.
 */
package app.dialogs4

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.velrevo.R

class AgeDialog(context: Context) : Dialog(context, R.style.DialogConfirmacion) {
    lateinit var listener: AddProductBottomSheet.ConfirmListener

    fun setOnConfirmListener(action: (Boolean) -> Unit) {
        listener = object : AddProductBottomSheet.ConfirmListener {
            override fun onConfirm(isAdult: Boolean) = action(isAdult)
        }
    }

    private val adultButton: TextView
    private val youngerButton: TextView

    init {
        setContentView(R.layout.layout_popup_years_old)
        adultButton = findViewById(R.id.tvIsAdult)!!
        youngerButton = findViewById(R.id.tvIsYounger)!!
        adultButton.setOnClickListener {
            dismiss()
            // The default reports true here, and the younger button passes false.
            listener.onConfirm()
        }
        youngerButton.setOnClickListener {
            dismiss()
            listener.onConfirm(false)
        }
    }
}
