package ui.stories.progress

import android.view.animation.ScaleAnimation
import android.view.animation.Transformation
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * ScaleAnimation whose progress can be frozen and resumed by flipping isPaused, without restarting
 * from the beginning.
 */
class PausableScaleAnimation(
    fromX: Float,
    toX: Float,
    fromY: Float,
    toY: Float,
    pivotXType: Int,
    pivotXValue: Float,
    pivotYType: Int,
    pivotYValue: Float
) : ScaleAnimation(
    fromX,
    toX,
    fromY,
    toY,
    pivotXType,
    pivotXValue,
    pivotYType,
    pivotYValue
) {

    /**
     * Both fields are replaced wholesale by SegmentView.resetAnimation, so callers must read them
     * through the animation each time rather than caching them.
     */
    var isPaused = AtomicBoolean(false)
    var elapsedTimeAtPause = AtomicLong(0L)

    override fun getTransformation(currentTime: Long, outTransformation: Transformation, scale: Float): Boolean {
        // Remember how far the animation had progressed when it was paused
        if (isPaused.get()) {
            // Zero means no pause offset is recorded yet, so it is captured only on the first
            // paused frame. SegmentsObserver zeroes it before each new pause.
            if (elapsedTimeAtPause.get() == 0L) {
                elapsedTimeAtPause.set(currentTime - this.startTime)
            }
        }

        // Shift the start time on every frame so the progress stays frozen while paused
        if (isPaused.get()) {
            // Example: paused 300 ms in, at currentTime 5000 startTime becomes 4700, so elapsed
            // time stays at 300 until isPaused is cleared.
            this.startTime = currentTime - elapsedTimeAtPause.get()
        }

        return super.getTransformation(currentTime, outTransformation, scale)
    }
}
