/*
 * Click handler that calls the config store's tracking hook, then adds the request-new-code screen
 * on top of the current one.
 */
package app.phone.validation

import android.view.View
import com.velrevo.R

class NewCodeClickListener(private val fragment: ValidationCodeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {

        fragment.configStore.trackNoVerificationCode()

        // The back-stack entry lets the new screen's back presses pop it and return here.
        fragment.requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.containerFragment, RequestNewCodeFragment(), "InfoBipRequestNewCodeFragment")
            .addToBackStack("LoginValidationCodeFragment")
            .commit()
    }
}
