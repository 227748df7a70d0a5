/*
 * Shows one image full screen for zooming. The URL comes from the "resource" argument, or is empty
 * if missing, and the container fades in over 600 ms. Touches go to a ZoomTouchListener, and the
 * close button hands off to ZoomCloseListener.
 */
package app.lanrorex

import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.fragment.app.Fragment
import com.velrevo.R
import views.show
import images.loadImage
import kotlinx.android.synthetic.main.fragment_zoom_multimedia.*
import zoom.ZoomTouchListener

class ZoomImageFragment() : Fragment(R.layout.fragment_zoom_multimedia) {
    /**
     * Created lazily on first use and shared with ZoomCloseListener, which checks and cancels its
     * animator.
     */
    val touchListener: ZoomTouchListener by lazy { ZoomTouchListener(context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // runCatching swallows failures while loading or animating, so the close button below is
        // still wired.
        runCatching {
            with(imvZoomImage) {
                loadImage(
                    url = arguments?.getString("resource", "") ?: "",
                    defaultPlaceholder = R.drawable.ic_product_placeholder,
                    errorPlaceholder = R.drawable.ic_product_placeholder,
                )
                val animation = AlphaAnimation(0f, 1f).apply { duration = 600 }
                clContainerZoomImage.startAnimation(animation)
                clContainerZoomImage.show()
                imvZoomImage.setOnTouchListener(touchListener)
            }
        }
        imvCloseZoom.setOnClickListener(ZoomCloseListener(this))
    }
}
