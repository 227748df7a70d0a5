/*
 * Reacts to the end of the add button's fade-out by hiding that button and showing the quantity
 * counter with its increase and decrease buttons, so the swap happens only after the fade
 * finishes; start, repeat and cancel do nothing.
 */
package app.product.ui

import android.animation.Animator
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.button.MaterialButton
import views.hide
import views.show

class HideAddButtonListener(val addButton: AppCompatButton, val counterView: AppCompatTextView, val increaseButton: MaterialButton, val decreaseButton: MaterialButton) :
    Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {
        addButton.hide()
        counterView.show()
        increaseButton.show()
        decreaseButton.show()
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
