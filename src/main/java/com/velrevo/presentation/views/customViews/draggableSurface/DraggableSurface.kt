/*
 * Turns vertical nested scrolling from a child into a drag of this whole surface, moving it with
 * logarithmic damping and optional shrinking. Releasing it past a threshold reports a dismissal.
 * The nested-scroll callbacks feed moveDrag, which accumulates totalDragDistance and the
 * draggedUp/draggedDown latch. onStopNestedScroll reads that state to either dismiss or spring
 * back, then clears it. dispatchDragProgress fades the status bar alpha through an optional
 * StatusBarColorHelper and forwards offsets to the dragging listener.
 */
package com.velrevo.presentation.views.customViews.draggableSurface

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.velrevo.R
import app.ui.gestures.DragDirectionListener
import app.ui.gestures.DragOffsetListener
import app.ui.gestures.StatusBarColorHelper
import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.min
import kotlin.properties.Delegates

class DraggableSurface @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    /**
     * Signed sum of the deltas passed to moveDrag during the current gesture: positive when the
     * drag started upward, negative when it started downward.
     */
    private var totalDragDistance = 0f
    /**
     * draggedUp and draggedDown latch the direction of the first nonzero delta. At most one is
     * true, and both clear when the drag crosses back past zero or ends without dismissal.
     */
    private var draggedUp = false
    private var draggedDown = false
    /**
     * Action of the last event seen by onInterceptTouchEvent. onStopNestedScroll snaps back
     * instead of animating when this is ACTION_DOWN.
     */
    private var lastTouchAction = 0

    private var dragDismissedListener: DragDirectionListener? = null
    private var draggingListener: DragOffsetListener? = null
    private var systemBarFader: StatusBarColorHelper? = null

    var dragEnabled: Boolean = true

    var dragUpEnabled: Boolean = true

    var dragDownEnabled: Boolean = true

    /**
     * Assigning true creates a StatusBarColorHelper only when the context is an Activity.
     * Assigning false drops the helper, so the status and navigation bar colors are left
     * untouched.
     */
    var fadeSystemBars: Boolean = true
        set(value) {
            field = value
            if (fadeSystemBars) {
                (context as? Activity)?.let { activity ->
                    systemBarFader = StatusBarColorHelper(activity)
                }
            } else {
                systemBarFader = null
            }
        }

    /**
     * A positive fraction makes onSizeChanged replace dragDismissDistance with height times the
     * fraction. The default of -1 keeps the fixed distance.
     */
    private var dragDismissFraction: Float = 0f
    private var dragDismissDistance: Float = 0f
    private var minScalePercent: Float = 0f
    private var scaleOnDrag: Boolean = false
    private var dragTranslationFactor = 0f
    private var initialScrollDistance: Int by Delegates.observable(0) { _, _, _ -> }

    init {
        dragDismissDistance = context.resources.getDimensionPixelSize(R.dimen.default_drag_dismiss_distance).toFloat()
        dragDismissFraction = -1f
        minScalePercent = 0.95f
        scaleOnDrag = true
        dragTranslationFactor = 0.8f

        // Attributes are read by index: 0 distance, 1 fraction, 2 minimum scale, 3 down enabled, 4
        // translation factor, 5 up enabled, 6 fade bars.
        val attrArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.DraggableSurface,
                0,
                0
        )

        val hasDismissDistance = attrArray.hasValue(0)
        val hasDismissFraction = attrArray.hasValue(1)
        // The two threshold sources exclude each other, so inflation fails when both are given.
        if (hasDismissDistance && hasDismissFraction) {
            throw IllegalStateException("Do not specify both dragDismissDistance and dragDismissFraction. Choose one.")
        }
        if (hasDismissDistance) {
            dragDismissDistance = attrArray.getDimensionPixelSize(0, 0).toFloat()
        } else if(hasDismissFraction) {
            dragDismissFraction = attrArray.getFloat(1, dragDismissFraction)
        }
        minScalePercent = attrArray.getFloat(2, minScalePercent)
        dragUpEnabled = attrArray.getBoolean(5, dragUpEnabled)
        dragDownEnabled = attrArray.getBoolean(3, dragDownEnabled)
        dragTranslationFactor = attrArray.getFloat(4, dragTranslationFactor)
        fadeSystemBars = attrArray.getBoolean(6, fadeSystemBars)
        attrArray.recycle()

        // A minimum scale of exactly 1 would never change the size, so scaling is skipped
        // altogether.
        scaleOnDrag = minScalePercent != 1f
    }

    /**
     * Accepts only vertical nested scrolls, so horizontal scrolling in children never becomes a
     * drag.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        lastTouchAction = ev.action
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Before the child scrolls, takes any delta that moves an existing drag back toward rest (for
     * example dy 10 while draggedDown), so the surface settles before the content scrolls. All
     * other deltas go to the child.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {

        if (!dragEnabled) {
            super.onNestedPreScroll(target, dx, dy, consumed)
            return
        }

        // A delta in a disabled direction gets the default handling and leaves the surface where
        // it is.
        if (isUpScrollBlocked(dy)) {
            super.onNestedPreScroll(target, dx, dy, consumed)
            return
        }
        if (isDownScrollBlocked(dy)) {
            super.onNestedPreScroll(target, dx, dy, consumed)
            return
        }

        val draggingDown = dy > 0 && draggedDown
        val draggingUp = dy < 0 && draggedUp
        if (draggingDown || draggingUp) {
            moveDrag(dy)
            consumed[1] = dy
        }
    }

    /**
     * Only scroll the child could not use drives the drag, so dragging begins once the content
     * hits its edge.
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        if (!dragEnabled) {
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
            return
        }
        if (isUpScrollBlocked(dyUnconsumed)) {
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
            return
        }
        if (isDownScrollBlocked(dyUnconsumed)) {
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
            return
        }
        moveDrag(dyUnconsumed)
    }

    /**
     * Returns true only for a positive delta while upward dragging is disabled.
     */
    fun isUpScrollBlocked(dyUnconsumed: Int): Boolean {
        initialScrollDistance = dyUnconsumed
        return dyUnconsumed > 0
                && initialScrollDistance > 0
                && !dragUpEnabled
    }

    /**
     * Returns true only for a negative delta while downward dragging is disabled.
     */
    fun isDownScrollBlocked(dyUnconsumed: Int): Boolean {
        initialScrollDistance = dyUnconsumed
        return dyUnconsumed < 0
                && initialScrollDistance < 0
                && !dragDownEnabled
    }

    /**
     * Example with a distance of 400, a factor of 0.8 and a minimum scale of 0.95: a total of 400
     * gives log10(2) ≈ 0.301. The translation is then 0.301 × 400 × 0.8 ≈ 96 px, negated when
     * dragging up, and the scale is 1 − 0.301 × 0.05 ≈ 0.985.
     */
    fun moveDrag(dyScroll: Int) {
        if (dyScroll == 0) {
            return
        }

        totalDragDistance += dyScroll

        // The scale pivot sits on the bottom edge for a downward drag and on the top edge for an
        // upward one.
        if ( dyScroll < 0 && !draggedUp && !draggedDown) {
            draggedDown = true
            if (scaleOnDrag) {
                pivotY = height.toFloat()
            }
        } else if ( dyScroll > 0 && !draggedUp && !draggedDown) {
            draggedUp = true
            if (scaleOnDrag) {
                pivotY = 0f
            }
        }

        // Logarithmic damping: the further the drag, the more the surface resists
        val scrollFraction: Float = log10(1 + abs(totalDragDistance) / dragDismissDistance)

        var translationScroll = scrollFraction * dragDismissDistance
        translationScroll *= dragTranslationFactor
        if (draggedUp) {
            translationScroll *= -1f
        }
        translationY = translationScroll

        if (scaleOnDrag) {
            val scalePercent = 1 - (scrollFraction * (1 - minScalePercent))
            scaleX = scalePercent
            scaleY = scalePercent
        }

        // When the total returns to or crosses zero against the latched direction, the surface
        // snaps to rest and the drag can restart in either direction.
        val draggingUpCancelled = draggedDown && totalDragDistance >= 0
        val draggingDownCancelled = draggedUp && totalDragDistance <= 0

        if (draggingDownCancelled || draggingUpCancelled) {
            totalDragDistance = 0f
            draggedUp = false
            draggedDown = false
            translationY = 0f
            scaleX = 1f
            scaleY = 1f
            translationScroll = 0f
        }

        // The progress fraction is capped at 1, so a total of 600 against a distance of 400
        // reports 1.
        dispatchDragProgress(translationScroll, min(1f, abs(totalDragDistance) / dragDismissDistance))
    }

    override fun onStopNestedScroll(child: View) {
        if (!dragEnabled) {
            super.onStopNestedScroll(child)
            return
        }


        initialScrollDistance = 0

        val dragDismissed: Boolean
        var dragDirection: DragDirection

        // A positive total counts as UP. With upward dragging disabled, the negated check cannot
        // pass for it. A negative total of -450 against a distance of 400 dismisses as DOWN.
        if (totalDragDistance > 0) {
            dragDismissed = if (dragUpEnabled) {
                abs(totalDragDistance) >= dragDismissDistance
            } else {
                -totalDragDistance >= dragDismissDistance
            }
            dragDirection = DragDirection.UP
        } else {
            dragDismissed = -totalDragDistance >= dragDismissDistance
            dragDirection = DragDirection.DOWN
        }


        when {
            // On dismissal the window background is cleared and the navigation bar alpha is zeroed
            // while its RGB is kept. Drag state is left as is, so the surface stays where it was
            // released.
            dragDismissed -> {
                systemBarFader?.run {
                    activity.window.apply {
                        decorView.setBackgroundColor(Color.TRANSPARENT)
                        navigationBarColor = Color.TRANSPARENT or (navigationBarColor and 0x00ffffff)
                    }
                }

                dragDismissedListener?.onDragDirectionChanged(dragDirection)
            }

            // Otherwise the surface springs back over 200 ms, or jumps back at once when the last
            // intercepted action was ACTION_DOWN.
            lastTouchAction != MotionEvent.ACTION_DOWN ->
                animate()
                        .translationY(0f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(200)
                        .setInterpolator(PathInterpolator(0.4f, 0f, 0.2f, 1f))
                        .setListener(null)
                        .start()
            else -> {
                translationY = 0f
                scaleX = 1f
                scaleY = 1f
            }
        }

        // Clearing the state and dispatching zero progress restores full status bar alpha and
        // tells the listener the drag has ended.
        if (!dragDismissed) {
            totalDragDistance = 0f
            draggedUp = false
            draggedDown = false
            dispatchDragProgress(0f, 0f)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (dragDismissFraction > 0f) {
            dragDismissDistance = h.times(dragDismissFraction)
        }
    }

    fun dispatchDragProgress(translationScroll: Float, scrollFraction: Float) {
        systemBarFader?.run {
            // Keeps the helper's RGB and replaces the alpha byte with statusBarAlpha × (1 −
            // fraction), so 255 at 0.5 gives 127. A zero offset restores the full statusBarAlpha.
            if (translationScroll != 0f) {
                activity.window.statusBarColor = (0x00ffffff and getStatusBarColor()) or ((statusBarAlpha * (1 - scrollFraction)).toInt() shl 24)
            }

            if (translationScroll == 0f) {
                activity.window.statusBarColor = (0x00ffffff and getStatusBarColor()) or (statusBarAlpha shl 24)
            }
        }
        draggingListener?.onDragOffsetChanged(translationScroll,scrollFraction)
    }

    /**
     * Called with the latched direction only when a release passes the dismiss threshold.
     */
    fun setOnDragDismissedListener(onDragDismissedListener: DragDirectionListener) {
        dragDismissedListener = onDragDismissedListener
    }

    fun setOnDraggingListener(onDraggingListener: DragOffsetListener) {
        draggingListener = onDraggingListener
    }
}
