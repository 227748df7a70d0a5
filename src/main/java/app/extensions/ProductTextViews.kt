/*
 * Formats a product's price and tag text views. Each function sets the text and, where it has one,
 * a start icon. Those that can hide their view show it when the value is present and hide it when
 * the value is missing.
 */
package app.extensions

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.velrevo.R
import extensions.setDrawableStart
import formatting.format
import views.hide
import views.show

/** The saving on the delivery of a sponsored product, with the blue info icon before it. */
fun TextView.formatSponsorPrice(deliveryCost: Double) {
    // The formatted cost fills the placeholder of the saving string.
    text = context.getString(R.string.title_save_on_your_shipping, deliveryCost.format())
    setDrawableStart(R.drawable.selector_color_ic_info_blue, 3)
}

/**
 * The price in other supermarkets, struck through, with the purple info icon; an exact 0.0 hides
 * the view.
 */
fun TextView.setOnClickListenerPrices(price: Double) {
    // Only exactly 0.0 hides the view; any other value, negatives included, is shown.
    if (price != 0.0) {
        val formatted = price.format()
        text = SpannableString(context.getString(R.string.title_best_super_market, formatted)).apply {
            // The strike covers the first formatted.length characters, so the resource text is
            // expected to begin with the price; for example, a price formatted to 5 characters
            // strikes indices 0 to 4.
            setSpan(StrikethroughSpan(), 0, formatted.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setDrawableStart(R.drawable.selector_color_ic_info_purple, 3)
        show()
    } else {
        hide()
    }
}

/**
 * A product's tag in its own colours; the tag's container takes the background colour. Without
 * text, text colour or background colour the tag is hidden.
 */
fun TextView.setTextViewStyle(
    textColor: String?,
    backgroundColor: String?,
    tagText: String?,
    container: LinearLayoutCompat
) {
    // All three values must be non-blank. Color.parseColor throws IllegalArgumentException on a
    // non-blank string it cannot parse.
    if (!textColor.isNullOrBlank() && !backgroundColor.isNullOrBlank() && !tagText.isNullOrBlank()) {
        text = tagText
        setTextColor(Color.parseColor(textColor))
        // mutate() gives this container its own drawable state, so the recolouring does not reach
        // other views that share the same background. A background that is not a GradientDrawable
        // is replaced by a new one.
        val drawable = (container.background as? GradientDrawable ?: GradientDrawable()).mutate() as GradientDrawable
        drawable.setColor(Color.parseColor(backgroundColor))
        // cornerRadius is in pixels, not dp.
        drawable.cornerRadius = 4f
        container.background = drawable
        show()
    } else {
        hide()
    }
}

/** The price as it is shown with its price per unit of measure, for a product's video screen. */
fun TextView.toFracturadoLabel(pumView: TextView): String =
    listOf(text, pumView.text).filter { !it.isNullOrBlank() }.joinToString(" ")
