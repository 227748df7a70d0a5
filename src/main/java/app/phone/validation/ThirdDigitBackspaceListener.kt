/*
 * Backspace on the third digit clears that digit if it has text; otherwise it clears the second
 * digit and revalidates from the second field.
 */
package app.phone.validation

import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.velrevo.R

class ThirdDigitBackspaceListener(private val pinFragment: ValidationCodeFragment) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only a delete key-down is consumed with true; other keys and actions fall through to the
        // field's default handling.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL){
            if (pinFragment.findViewCached<AppCompatEditText>(R.id.edtThird).length() > 0){
                pinFragment.findViewCached<AppCompatEditText>(R.id.edtThird).setText("")
            }else{
                pinFragment.findViewCached<AppCompatEditText>(R.id.edtSecond).setText("")
                pinFragment.validateFields(pinFragment.findViewCached<AppCompatEditText>(R.id.edtSecond))
            }
            return true
        }
        return false
    }
}
