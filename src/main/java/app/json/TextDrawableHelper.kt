/*
 * Stateless helpers. colorToHex masks off the alpha before formatting, so 0xFF3366CC gives
 * "#3366CC". createMarkerIcon renders a view through measure, layout and draw, in that order.
 */
package app.json

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import extensions.setDrawableStart
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Texts of product labels, and drawings of views. */
object TextDrawableHelper {
    /** A product's unit price as shown under it: blank parts and "null" are dropped. */
    fun formatPum(pum: String?): String = listOf(pum).concatenatePum()

    /** A colour resource as "#RRGGBB", for colours set inside HTML texts. */
    fun colorToHex(context: Context, @ColorRes colorRes: Int): String =
        String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(context, colorRes))

    /** [view] drawn at its own size into a bitmap, such as a map marker built from a layout. */
    fun createMarkerIcon(context: Context, view: View): Bitmap {
        val metrics = context.resources.displayMetrics
        // AT_MOST with the screen size lets the view take its wrapped size, but never more than
        // the screen.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST)
        )
        // A layout at the origin with the measured size is needed before draw; without it the view
        // has no size to draw.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // coerceAtLeast(1) keeps createBitmap from throwing when the view measured to zero width
        // or height.
        val bitmap = Bitmap.createBitmap(view.measuredWidth.coerceAtLeast(1), view.measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** [drawable] before the text of [view], [paddingDp] dp away from it. */
    fun setCompoundDrawable(view: TextView, drawable: Int, paddingDp: Int) = view.setDrawableStart(drawable, paddingDp)
}
