/*
 * Mirrors the hide listener: when the add button's fade-in ends, it shows the add button and hides
 * the counter and both quantity buttons; a cancelled animation triggers nothing, so the controls
 * keep their previous visibility.
 */
package app.product.ui

import android.animation.Animator
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.button.MaterialButton
import views.hide
import views.show

class ShowAddButtonListener(val addButton: AppCompatButton, val counterView: AppCompatTextView, val increaseButton: MaterialButton, val decreaseButton: MaterialButton) :
    Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {
        addButton.show()
        counterView.hide()
        increaseButton.hide()
        decreaseButton.hide()
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
