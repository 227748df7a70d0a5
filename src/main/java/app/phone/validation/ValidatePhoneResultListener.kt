/*
 * When the validation animation ends, hides it and the keyboard, then sends the result back from
 * ValidatePhoneActivity. The number, prefix, last sent code and login type go in as extras, the
 * result code is set to 1001, and the activity finishes. The cast throws if the fragment is hosted
 * elsewhere.
 */
package app.phone.validation

import android.animation.Animator
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrevo.R
import com.velrevo.presentation.views.activities.ValidatePhoneActivity
import views.hide
import app.json.hideKeyboard

class ValidatePhoneResultListener(val fragment: ValidationCodeFragment) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        fragment.findViewCached<ConstraintLayout>(R.id.animValidateNumber).hide()
        fragment.view?.hideKeyboard()
        (fragment.activity as ValidatePhoneActivity).run {
            val phone = fragment.phoneNumber
            val countryIndicator = fragment.countryIndicator
            val lastSentCode = fragment.lastSentCode
            val typeLogin = fragment.codeViewModel.type()

            // Reuses the activity's launching intent as the result data, so any extras it already
            // has go back as well.
            val data = intent
            data.putExtra("phone", phone)
            data.putExtra("phonePrefix", countryIndicator)
            data.putExtra("phoneToken", lastSentCode)
            // How the PIN was sent ("infobip" or "whatsapp").
            data.putExtra("typeLogin", typeLogin)
            setResult(1001, data)
            finish()
        }
    }

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
