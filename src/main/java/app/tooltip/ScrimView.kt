/*
 * Draws a translucent dark layer over its whole area and clears a circle centred on the anchor
 * view, so the anchor shows through. The layer bitmap is built once, at the view's size on its
 * first draw, and reused afterwards. The anchor's position and width are read again on every draw.
 */
package app.tooltip

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import compat.ContextColors
import com.velrevo.R

class ScrimView (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, null, defStyleAttr) {

    private var overlayBitmap: Bitmap? = null
    private var overlayPaint: Paint? = null

    var anchor: View? = null
    var anchorWidth: Int = 0
    var anchorCenterX: Int = 0
    var anchorCenterY: Int = 0

    init {
        // Drawing into its own layer lets the CLEAR circle erase only this view's pixels.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        setWillNotDraw(false)
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Sized from width and height at first draw; a later size change keeps the old bitmap.
        if (overlayBitmap == null) {
            overlayPaint = Paint().apply {
                isAntiAlias = true
                color = ContextColors.getColor(context, R.color.black_50alpha)
                alpha = 255
            }
            overlayBitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            ).apply {
                eraseColor(ContextColors.getColor(context, R.color.black_50alpha))
            }
        }

        overlayBitmap?.let { bitmap ->
            canvas?.drawBitmap(bitmap, 0f, 0f, overlayPaint)

            // Radius is half the anchor width plus 10 px, e.g. a 100 px wide anchor gives a 60 px
            // hole.
            val onHoleBackgroundDraw = {
                val paint = Paint().apply {
                    color = Color.TRANSPARENT
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                }

                canvas?.drawCircle(
                    anchorCenterX.toFloat(),
                    anchorCenterY.toFloat(),
                    anchorWidth / 2.toFloat() + +10f,
                    paint
                )
            }

            // Without an anchor only the dark layer is drawn, with no hole.
            anchor?.let { anchor ->
                anchorWidth = anchor.width
                val anchorHeight = anchor.height

                val ctx = anchor.context
                val resourceId =
                    ctx.resources.getIdentifier("status_bar_height", "dimen", "android")

                val statusBarHeight =
                    if (resourceId > 0) ctx.resources.getDimensionPixelSize(resourceId) else 0
                val location = IntArray(2)
                anchor.getLocationInWindow(location)
                anchorCenterX = location[0] + anchor.width / 2
                // The status bar height is taken off the window y; e.g. a 48 px tall anchor at
                // window y 200 with a 24 px status bar gives 200 + 24 - 24 = 200. If the dimen is
                // not found, the offset is 0.
                anchorCenterY = location[1] + anchor.height / 2 - statusBarHeight

                onHoleBackgroundDraw()
            }
        }
    }
}
