/*
 * Draws one segment of a story progress bar as three stacked views, back, front and max, whose
 * visibility marks the idle, filling and full states. animateFill scales the front view from zero
 * to full width over the given duration and switches to the full state when the animation ends.
 * Every state change first runs resetAnimation, so an earlier fill cannot finish into a later
 * state. Code outside this view pauses and resumes the fill by setting the animation's flags.
 */
package ui.stories.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrevo.R
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class SegmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, null, defStyleAttr) {

    init {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.layout_segment_view, this, true)
    }

    /**
     * These lazy lookups run after init has inflated the layout. The !! throws if the layout lacks
     * one of the ids.
     */
    private val backProgress: View by lazy { findViewById<View>(R.id.backProgress)!! }

    private val frontProgress: View by lazy { findViewById<View>(R.id.frontProgress)!! }

    private val maxProgress: View by lazy { findViewById<View>(R.id.maxProgress)!! }

    /**
     * X scales from 0 to 1 around absolute x 0, so the fill grows from the left edge while the
     * height stays unchanged.
     */
    val progressAnimation: PausableScaleAnimation = PausableScaleAnimation(
        0.0F,
        1.0F,
        1.0F,
        1.0F,
        Animation.ABSOLUTE,
        0.0F,
        Animation.RELATIVE_TO_SELF,
        0.0F
    )

    // Visibility Utility

    fun resetAnimation() {
        progressAnimation.setAnimationListener(null)
        progressAnimation.cancel()
        // New atomic objects replace the old ones, so the next fill always starts unpaused with no
        // recorded elapsed time.
        progressAnimation.elapsedTimeAtPause = AtomicLong(0L)
        progressAnimation.isPaused = AtomicBoolean(false)
    }

    fun showIdle() {
        resetAnimation()
        backProgress.visibility = View.VISIBLE
        frontProgress.visibility = View.INVISIBLE
        maxProgress.visibility = View.INVISIBLE
    }

    fun showAll() {
        resetAnimation()
        backProgress.visibility = View.VISIBLE
        frontProgress.visibility = View.VISIBLE
        maxProgress.visibility = View.VISIBLE
    }

    fun animateFill(duration: Long) {
        resetAnimation()
        backProgress.visibility = View.VISIBLE
        frontProgress.visibility = View.INVISIBLE
        maxProgress.visibility = View.INVISIBLE

        progressAnimation.apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            fillAfter = true
            // A start time of -1 is Animation.START_ON_FIRST_FRAME, so timing begins at the first
            // drawn frame.
            startTime = -1
        }

        progressAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // The front view stays invisible until the first frame, so the bar is not drawn
                // full before the fill begins.
                frontProgress.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                // showAll also runs resetAnimation, which detaches this listener.
                this@SegmentView.showAll()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        frontProgress.startAnimation(progressAnimation)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach to a window returns the segment to idle.
        showIdle()
    }
}
