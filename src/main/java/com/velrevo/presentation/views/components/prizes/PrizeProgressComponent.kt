/*
 * Lays out a circular prize-progress indicator inside a ConstraintLayout, with an inner ring, an
 * outer ring, an icon, a coloured disc, a start-edge marker and an offset shadow. The init block
 * inflates the binding, reads the indicator size from styled attributes and calls applySizes.
 * applySizes derives every child size from indicatorSize as a fixed percentage and anchors each
 * child to one of the rings. setProgress updates both rings, toggles the marker at zero and fires
 * the full-progress callback at 100, while clicks on the outer ring go to the click callback.
 */
package com.velrevo.presentation.views.components.prizes

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrevo.R
import com.velrevo.databinding.ComponentPrizeProgressBinding
import compat.ContextColors
import extensions.dpToPx
import styles.StyleableAttrs
import views.hide
import views.show

class PrizeProgressComponent(
    context: Context,
    attrs: AttributeSet
) :
    ConstraintLayout(context, attrs) {

    /**
     * Base size in pixels that all the derived sizes below scale from. Changing it has no effect
     * until applySizes runs again, which setSize does.
     */
    var indicatorSize = 0
    var clickAction: (() -> Unit)? = null
        private set
    /**
     * Invoked by setProgress each time it receives exactly 100; it stays null until
     * setFullProgressAction is called.
     */
    private var fullProgressAction: (() -> Unit)? = null
    val binding: ComponentPrizeProgressBinding

    /**
     * Each derived size uses integer math and truncates. With the default 74: icon 74*55/100 = 40,
     * outer ring 77, disc 63, zero marker 6, inner track 2 and outer track 4.
     */
    private val sizeIcon: Int
        get() = indicatorSize * 55 / 100

    private val sizeCircularProgressOut: Int
        get() = indicatorSize * 105 / 100

    private val sizeViewBlue: Int
        get() = indicatorSize * 86 / 100

    private val sizeZeroProgress: Int
        get() = indicatorSize * 9 / 100

    private val sizeTrackThickness: Int
        get() = indicatorSize * 4 / 100

    private val sizeTrackThicknessOut: Int
        get() = indicatorSize * 6 / 100

    init {
        // The same padding is applied on all four sides once inflation and sizing are done.
        val conterPadding = 8.dpToPx()
        // Inflating with this as the parent attaches the layout's views to this component. The
        // binding must exist before applySizes below touches its views.
        binding = ComponentPrizeProgressBinding.inflate(LayoutInflater.from(context), this)
        context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttrs.prizeProgress,
            0,
            0
        ).apply {
            // The finally block recycles the TypedArray even if reading the attribute or
            // applySizes throws.
            try {
                // Reads index 0 of the StyleableAttrs.prizeProgress array and falls back to 74 px
                // when the attribute is not set.
                indicatorSize = getDimensionPixelSize(
                    0,
                    74
                )
                applySizes()
            } finally {
                recycle()
            }
        }
        setPadding(conterPadding, conterPadding, conterPadding, conterPadding)
        // The listener reads clickAction when the click happens, so a later setClickAction takes
        // effect without registering the listener again.
        binding.circularProgressOut.setOnClickListener {
            clickAction?.invoke()
        }
    }

    // Gives the view a square size and centers it on the anchor, shifted by the biases.
    fun constrainView(
        view: View, size: Int, anchorId: Int,
        horizontalBias: Float = 0.5f, verticalBias: Float = 0.5f
    ) {
        // All four edges are tied to the anchor, so the square view is centred on it. A bias of
        // 0.0 moves it to the anchor's start edge and 1.0 to its end edge.
        val params = LayoutParams(size, size).apply {
            topToTop = anchorId
            bottomToBottom = anchorId
            startToStart = anchorId
            endToEnd = anchorId
            this.horizontalBias = horizontalBias
            this.verticalBias = verticalBias
        }
        view.layoutParams = params
    }

    fun applySizes() {
        binding.circularProgress.apply {
            setIndicatorSize(this@PrizeProgressComponent.indicatorSize)
        }
        binding.circularProgressOut.apply {
            setIndicatorSize(sizeCircularProgressOut)
        }
        binding.circularProgress.setTrackThickness(sizeTrackThickness)
        binding.circularProgressOut.setTrackThickness(sizeTrackThicknessOut)
        // A horizontal bias of 0.0 pins the zero marker to the start edge of the outer ring,
        // vertically centred.
        constrainView(
            view = binding.zeroProgress,
            size = sizeZeroProgress,
            anchorId = R.id.circularProgressOut, horizontalBias = 0.0f
        )
        constrainView(
            view = binding.viewBgBlue,
            size = sizeViewBlue,
            anchorId = R.id.circularProgressOut
        )
        constrainView(
            view = binding.imvIcon,
            size = sizeIcon,
            anchorId = R.id.circularProgress
        )
        // The shadow is offset from the outer ring's center.
        val params = LayoutParams(indicatorSize, indicatorSize).apply {
            topToTop = R.id.circularProgressOut
            bottomToBottom = R.id.circularProgressOut
            startToStart = R.id.circularProgressOut
            endToEnd = R.id.circularProgressOut
            horizontalBias = 0.6f
            verticalBias = 0.6f
        }
        // With both biases at 0.6 the shadow sits slightly toward the end and bottom of the outer
        // ring, wherever there is room to shift.
        binding.shadow.setLayoutParams(params)
    }

    // region Public API
    fun setClickAction(_clickAction: () -> Unit) {
        clickAction = _clickAction
    }

    fun setFullProgressAction(_fullProgressAction: () -> Unit) {
        fullProgressAction = _fullProgressAction
    }

    fun setInternalColor(color: Drawable?) {
        binding.viewBgBlue.background = color
    }

    fun setProgress(progress: Int) {
        // At zero the start marker is hidden, and the track colour and shadow background are set
        // to their black10 resources.
        if (progress == 0) {
            binding.zeroProgress.hide()
            binding.circularProgress.apply {
                trackColor = ContextColors.getColor(context, R.color.black10)
            }
            binding.shadow.background = context.getDrawable(R.drawable.bg_circle_black_10)
        } else {
            binding.zeroProgress.show()
        }
        // Both rings get the same value, so the inner and outer arcs stay in step.
        binding.circularProgress.setProgress(progress)
        binding.circularProgressOut.setProgress(progress)
        // Only an exact 100 fires the callback, and it does so on every such call, after both
        // rings are updated.
        if (progress == 100) {
            fullProgressAction?.invoke()
        }
    }

    fun setSize(dpSize: Int) {
        // Stores the value as given and reapplies every derived size and constraint at once.
        indicatorSize = dpSize
        applySizes()
    }
}
// endregion
