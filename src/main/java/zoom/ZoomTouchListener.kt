/*
 * One scale value is shared by the gesture and the restore animation. onTouch passes every event
 * to a ScaleGestureDetector made on first use, ScaleListener applies the scaled value to the last
 * touched view, and a lift or cancel animates the view back to 1. Every touch is consumed.
 */
package zoom

import android.animation.ValueAnimator
import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

/**
 * Pinch-to-zoom on the touched view: two fingers scale it (1x to 4x) around their focus; when the
 * fingers lift, [animator] brings it back to its normal size.
 */
class ZoomTouchListener(private val context: Context?) : View.OnTouchListener {

    var animator: ValueAnimator? = null
        private set

    private var scale = 1f
    private var target: View? = null
    private var detector: ScaleGestureDetector? = null

    fun isRunning(): Boolean = animator?.isRunning == true

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Kept for ScaleListener, whose callback receives only the detector.
        target = view
        val scaleDetector = detector ?: ScaleGestureDetector(context ?: view.context, ScaleListener()).also { detector = it }
        scaleDetector.onTouchEvent(event)
        val released = event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL
        // Skipped at exactly 1, so a tap starts no animation.
        if (released && scale != 1f) restore(view)
        return true
    }

    private fun restore(view: View) {
        // Any restore already running stops, and the new one starts from the current scale.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(scale, 1f).apply {
            duration = RESTORE_MILLIS
            addUpdateListener {
                scale = it.animatedValue as Float
                view.scaleX = scale
                view.scaleY = scale
            }
            start()
        }
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val view = target ?: return false
            // Scale 2 with factor 3 gives 6, clamped to 4; with factor 0.4 it gives 0.8, clamped
            // to 1.
            scale = (scale * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
            view.pivotX = detector.focusX
            view.pivotY = detector.focusY
            view.scaleX = scale
            view.scaleY = scale
            return true
        }
    }

    private companion object {
        const val MAX_SCALE = 4f
        const val RESTORE_MILLIS = 300L
    }
}
