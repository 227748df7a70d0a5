/*
 * When the number-entry animation ends, switches from entering the number to validating the code.
 * It empties the back stack, stores the chosen prefix and typed number in the fragment's session
 * view model, and adds a ValidationCodeFragment on top. The entry form's toolbar and content then
 * replace the animation, and the other animation callbacks do nothing.
 */
package app.phone.validation

import android.animation.Animator
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrevo.R
import views.hide
import views.show

class ValidateNumberAnimationListener(val fragment: EnterPhoneNumberFragment) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        // Flag 1 is POP_BACK_STACK_INCLUSIVE, so with a null name every entry is popped.
        fragment.parentFragmentManager.popBackStack(null, 1)
        // With no selected country the prefix falls back to "57".
        fragment.sessionViewModel.deviceId = fragment.countryPicker.selectedCountry?.phoneCode ?: "57"
        fragment.sessionViewModel.sessionId = fragment.phoneNumber()
        fragment.requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.containerFragment, ValidationCodeFragment(), "LoginValidationCodeFragment")
            .addToBackStack(null)
            .commit()
        fragment.findViewByIdCached<ConstraintLayout>(R.id.animValidateNumber).hide()
        fragment.findViewByIdCached<Toolbar>(R.id.tbEnterPhoneNumber).show()
        fragment.findViewByIdCached<ConstraintLayout>(R.id.cnlContentForm).show()
    }

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
