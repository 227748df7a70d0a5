/*
 * On each click, starts spinning the icon and then runs the callback, so the spin is already
 * showing while the callback works.
 */
package app.player.error

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView
import com.velrevo.presentation.views.components.media_player.FullScreenMediaPlayerErrorView

class RotatingClickListener(
    private val icon: AppCompatImageView,
    private val view: FullScreenMediaPlayerErrorView,
    private val callback: () -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        startRotation()
    }

    private fun startRotation() {
        // One full turn around the icon's center every 400 ms, repeating with no end set.
        val rotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 400L
            repeatCount = Animation.INFINITE
        }
        this.icon.startAnimation(rotateAnimation)
        this.callback.invoke()
    }
}
