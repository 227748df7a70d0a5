package snackbar

import android.view.View
import app.util2.animateAlpha
import com.google.android.material.snackbar.ContentViewCallback

/**
 * Content callback for [SavingsDiscountSnackbar]
 *
 * to add entry in and out animations
 */
internal class SnackbarContentCallback(
    private val content: View
) : ContentViewCallback {

    /**
     * Fades content from fully transparent to opaque over the duration the bar gives, starting
     * after its delay.
     */
    override fun animateContentIn(delay: Int, duration: Int) {
        content.animateAlpha(0f, 1f, delay, duration)
    }

    /**
     * The reverse fade, from opaque to transparent, while the bar hides.
     */
    override fun animateContentOut(delay: Int, duration: Int) {
        content.animateAlpha(1f, 0f, delay, duration)
    }
}
