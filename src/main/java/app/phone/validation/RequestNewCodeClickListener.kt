/*
 * Opens the new code request screen over the current one and hides the invalid code layout.
 */
package app.phone.validation

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import views.hide
import com.velrevo.R

class RequestNewCodeClickListener(private val pinFragment: ValidationCodeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        openNewCodeFragment()
    }

    private fun openNewCodeFragment() {
        val newCodeFragment = RequestNewCodeFragment()
        val activity = pinFragment.requireActivity()
        val transaction = activity.supportFragmentManager.beginTransaction()
        // Using add rather than replace keeps the code fragment beneath the new one, and the back
        // stack entry lets a back press remove the new screen.
        transaction.add(R.id.containerFragment, newCodeFragment, "InfoBipRequestNewCodeFragment")
        transaction.addToBackStack("InfoBipRequestNewCodeFragment")
        transaction.commit()
        pinFragment.findViewCached<ConstraintLayout>(R.id.cnlContainerInvalidCode).hide()
    }
}
