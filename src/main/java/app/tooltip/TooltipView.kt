/*
 * Tooltip bubble inflated from a layout, with a title, a message, two optional buttons and an
 * arrow above or below. Callers chain the setters, each of which returns this. setGravity decides
 * which arrow shows and whether the bubble goes above or below the anchor. Placement happens in
 * onSizeChanged, which reads the anchor's window position and then sets the arrows' x and this
 * view's y. Because of that, anchor and gravity must be set before the view is sized.
 */
package app.tooltip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji.widget.EmojiTextView
import com.velrevo.R
import app.ui.util.gone
import app.ui.util.visible

internal class TooltipView (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, null, defStyleAttr) {

    private val lnDialogTooltip: LinearLayoutCompat by lazy {
        // Lazy lookups run only after init has inflated the layout; the !! throws if the id is
        // absent.
        findViewById<LinearLayoutCompat>(R.id.lnDialogTooltip)!!
    }

    private val imvArrowTop: AppCompatImageView by lazy {
        findViewById<AppCompatImageView>(R.id.imvArrowTop)!!
    }

    private val imvArrowBottom: AppCompatImageView by lazy {
        findViewById<AppCompatImageView>(R.id.imvArrowBottom)!!
    }
    private val txvTitle: EmojiTextView by lazy {
        findViewById<EmojiTextView>(R.id.txvTitleTooltip)!!
    }

    private val txvMessage: EmojiTextView by lazy {
        findViewById<EmojiTextView>(R.id.txvMessageTooltip)!!
    }

    private val btnPositive: AppCompatTextView by lazy {
        findViewById<AppCompatTextView>(R.id.btnPositive)!!
    }
    private val btnNegative: AppCompatTextView by lazy {
        findViewById<AppCompatTextView>(R.id.btnNegative)!!
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(
            R.layout.tooltip_dialog,
            this,
            true
        )

        // Both buttons start hidden; only a non-empty title passed to a setter shows one.
        btnPositive.gone()
        btnNegative.gone()
    }

    var anchor: View? = null
    var anchorHeight: Int = 0
    var anchorCenterX: Int = 0
    var anchorCenterY: Int = 0
    private var gravity: Placement2 = Placement2.BOTTOM

    fun setGravity(_gravity: Placement2): TooltipView {
        this.gravity = _gravity
        // TOP places the bubble above the anchor and reveals the bottom arrow; BOTTOM does the
        // reverse. Neither branch hides the other arrow.
        when (_gravity) {
            Placement2.TOP -> {
                imvArrowBottom.visible()
            }
            Placement2.BOTTOM -> {
                imvArrowTop.visible()
            }
        }
        return this
    }

    fun setMessage(_message: String): TooltipView {
        txvMessage.text = _message
        return this
    }

    fun setNegativeButton(_title: String, action: () -> Unit): TooltipView {
        // An empty title hides the button and leaves any earlier listener attached.
        if (_title.length > 0) {
            btnNegative.text = _title
            btnNegative.visibility = View.VISIBLE
            btnNegative.setOnClickListener {
                action()
            }
        } else {
            btnNegative.visibility = View.GONE
        }
        return this
    }

    fun setPositiveButton(_title: String, action: () -> Unit): TooltipView {
        if (_title.length > 0) {
            btnPositive.text = _title
            btnPositive.visibility = View.VISIBLE
            btnPositive.setOnClickListener {
                action()
            }
        } else {
            btnPositive.visibility = View.GONE
        }
        return this
    }

    fun setTitle(_title: String): TooltipView {
        txvTitle.text = _title
        return this
    }

    /**
     * Placement is recomputed only here, on a size change. Each arrow's x is set to the anchor
     * centre x minus the arrow's own measured width.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val onSizeChanged = {
            this.imvArrowTop.x = this.anchorCenterX.toFloat() - this.imvArrowTop.measuredWidth
            this.imvArrowBottom.x = this.anchorCenterX.toFloat() - this.imvArrowBottom.measuredWidth

            val y = when (this.gravity) {
                // For TOP, the bubble's bottom meets the anchor's top edge: with centre y 300,
                // anchor height 40 and a 120 px bubble, y = 300 - 20 - 120 = 160. For BOTTOM, the
                // bubble's top is at the anchor's bottom edge, 320. Half the height uses integer
                // division.
                Placement2.TOP -> (this.anchorCenterY.toDouble() - this.anchorHeight / 2).toFloat() - this.lnDialogTooltip.measuredHeight
                Placement2.BOTTOM -> (this.anchorCenterY.toDouble() + this.anchorHeight / 2).toFloat()
            }

            this.y = y
        }

        if (anchor != null) {
            val anchorWidth = anchor!!.width
            // Stored in the field so the y formula can use half the anchor height.
            anchorHeight = anchor!!.height

            anchor?.let { anchor ->
                val ctx = anchor.context
                val resourceId = ctx.resources.getIdentifier("status_bar_height", "dimen", "android")

                val statusBarHeight = if (resourceId > 0) ctx.resources.getDimensionPixelSize(resourceId) else 0
                val location = IntArray(2)
                anchor.getLocationInWindow(location)
                // anchor centre in window coordinates, without the status bar
                anchorCenterX = location[0] + anchor.width / 2
                // The status bar offset is the same one ScrimView applies, so the bubble and the
                // scrim's hole line up on the same centre.
                anchorCenterY = location[1] + anchor.height / 2 - statusBarHeight
            }

            // Runs after the centre fields are refreshed, because the closure reads the fields
            // when it is called rather than copies taken earlier.
            onSizeChanged()
        }
    }
}
