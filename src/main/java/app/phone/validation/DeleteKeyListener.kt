/*
 * Key listener for the last code digit: a delete press clears the sixth box, or, when that box is
 * already empty, clears the fifth box and revalidates starting from it.
 */
package app.phone.validation

import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.velrevo.R

class DeleteKeyListener(private val fragment: ValidationCodeFragment) : View.OnKeyListener {

    /**
     * These getters look the views up through the fragment on every access instead of holding
     * them.
     */
    private val edtSixth: AppCompatEditText
        get() = fragment.findCachedViewById(R.id.edtSixth) as AppCompatEditText

    private val edtFifth: AppCompatEditText
        get() = fragment.findCachedViewById(R.id.edtFifth) as AppCompatEditText

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            if (edtSixth.length() > 0) {
                edtSixth.setText("")
            } else {
                edtFifth.setText("")
                fragment.validateFields(edtFifth)
            }
            // Returning true consumes the press, so the default delete handling does not also run.
            return true
        }
        return false
    }
}
