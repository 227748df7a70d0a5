package app.checkout.callbacks

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Patterns
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.text.HtmlCompat
import views.ViewVisibility

object TextViewUtils {

    /**
     * Only the char array is shown; the string parameter is ignored.
     */
    fun setCharsText(view: AppCompatTextView, unused: String, otp: CharArray) {
        view.text = String(otp)
    }

    /** Shows text as given; a null text clears the view. */
    fun setText(view: TextView, text: CharSequence?) {
        view.text = text
    }

    /** Like setText, but a missing view is skipped. */
    fun setTextSafely(view: TextView?, text: CharSequence?) {
        view?.text = text
    }

    /** A null text clears the view. */
    fun setOptionalText(view: TextView, text: CharSequence?) = setText(view, text)

    fun bindText(view: TextView, text: CharSequence?) = setText(view, text)

    fun applyText(view: TextView, text: CharSequence?) = setText(view, text)

    fun setContentText(view: TextView, text: CharSequence?) = setText(view, text)

    fun setTextWithFont(view: TextView, text: CharSequence?) = setText(view, text)

    /** Parses text as HTML in legacy mode and shows the result. */
    fun setHtmlText(view: TextView, html: String) {
        view.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /** Product descriptions come as HTML. */
    fun setFormattedText(view: TextView, text: String) = setHtmlText(view, text)

    /** True for a non-blank web address. */
    fun isUrl(url: String?): Boolean =
        !url.isNullOrBlank() && Patterns.WEB_URL.matcher(url).matches()

    /**
     * Shows the tag only when the text and both colours are present; otherwise the tag view is
     * hidden. Color.parseColor throws IllegalArgumentException on an unrecognised colour string,
     * and the container background must be a GradientDrawable.
     */
    fun bindTag(tagView: TextView, textColor: String?, backgroundColor: String?, tagText: String?, container: LinearLayoutCompat) {
        if (!textColor.isNullOrBlank() && !backgroundColor.isNullOrBlank() && !tagText.isNullOrBlank()) {
            tagView.text = tagText
            tagView.setTextColor(Color.parseColor(textColor))
            // mutate() keeps the colour change off other views that share the drawable state.
            val drawable = container.background as GradientDrawable
            drawable.mutate()
            drawable.setColor(Color.parseColor(backgroundColor))
            drawable.cornerRadius = 4f
            ViewVisibility.visible(tagView)
        } else {
            ViewVisibility.gone(tagView)
        }
    }

    fun applyTagStyle(tagView: TextView, textColor: String?, backgroundColorTag: String?, tagText: String?, tagLayout: LinearLayoutCompat) =
        bindTag(tagView, textColor, backgroundColorTag, tagText, tagLayout)

}
