/*
 * Closes the zoom screen on click: it fades out and hides the image container, stops any running
 * zoom animation, then triggers back navigation.
 */
package app.lanrorex

import android.view.View
import android.view.animation.AlphaAnimation
import views.hide
import kotlinx.android.synthetic.main.fragment_zoom_multimedia.*

class ZoomCloseListener(
    private val fragment: ZoomImageFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        with(fragment) {
            val animation = AlphaAnimation(1f, 0f).apply { duration = 600 }
            clContainerZoomImage.startAnimation(animation)
            clContainerZoomImage.hide()
            // Only a running animator is cancelled, and the animator may be null, hence the safe
            // call.
            if (touchListener.isRunning()) {
                touchListener.animator?.cancel()
            }
            activity?.onBackPressed()
        }
    }
}
