/*
 * Shows the free-text place field when the "other" option is checked, focuses it and asks for the
 * soft keyboard, then reconfigures the activity's current input. For any other choice the field is
 * hidden. The current input is then given a Done action, handled by the activity as its editor
 * action listener. Input is restarted so the keyboard shows the new action.
 */
package app.checkout.callbacks

import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import views.ViewVisibility
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.velrevo.R
import com.velrevo.presentation.views.activities.checkout.ShippingDataActivity

class PlaceRadioListener(private val activity: ShippingDataActivity) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val b = R.id.rbtnOther == checkedId
        // Both the id and the button's checked state must agree before the field is shown.
        if (b && activity.findViewById<AppCompatRadioButton>(R.id.rbtnOther)!!.isChecked) {
            ViewVisibility.show(activity.findViewById<TextInputLayout>(R.id.tilPlace)!!)
            activity.findViewById<TextInputEditText>(R.id.tiePlace)!!
                .requestFocus()
            // The keyboard is only requested when the activity holds an input method manager.
            val imm: InputMethodManager? = activity.inputMethodManager
            if (imm != null) {
                imm.showSoftInput(
                    activity.findViewById<EditText>(
                        R.id.tiePlace
                    ), InputMethodManager.SHOW_IMPLICIT
                )
            }
            val currentEditText = activity.currentInput
            if (currentEditText != null) {
                activity.configureInputField(currentEditText)
            }
        } else {
            ViewVisibility.hide(activity.findViewById<TextInputLayout>(R.id.tilPlace)!!)
            val currentEditText = activity.currentInput
            if (currentEditText != null) {
                // With the place field hidden, the current input ends entry with Done instead of
                // moving on.
                currentEditText.imeOptions = EditorInfo.IME_ACTION_DONE
                currentEditText.setOnEditorActionListener(activity)
                val imm: InputMethodManager? = activity.inputMethodManager
                if (imm != null) {
                    // restartInput makes the keyboard pick up the changed imeOptions, which it
                    // would otherwise keep until the field is refocused.
                    imm.restartInput(currentEditText)
                }
            }
        }
    }
}
