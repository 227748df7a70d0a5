/*
 * On click, clears the code inputs and then hides the invalid code layout, so the user can enter a
 * fresh code.
 */
package app.phone.validation

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import views.hide

class HideInvalidCodeClickListener(private val invalidCodeLayout: ConstraintLayout, private val pinFragment: ValidationCodeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        pinFragment.apply {
            clearCodeInputs()
            invalidCodeLayout.hide()
        }
    }
}
