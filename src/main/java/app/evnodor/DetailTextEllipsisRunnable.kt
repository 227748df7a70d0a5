/*
 * Collapses a long product detail text to two ellipsized lines and shows the show-more link, or
 * hides that link when the text is short.
 */
package app.evnodor

import android.text.TextUtils
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import views.hide
import views.show

class DetailTextEllipsisRunnable(
        private val textView: MaterialTextView,
        private val fragment: ProductDetailFragment,
        text: String) : Runnable {
    override fun run() =
            if (textView.lineCount - 2 > 2) {
                textView.maxLines = 2
                textView.ellipsize = TextUtils.TruncateAt.END
                (fragment.findCachedViewById(R.id.txvShowMoreDetail) as MaterialTextView).show()
            } else (fragment.findCachedViewById(R.id.txvShowMoreDetail) as MaterialTextView?)?.hide() ?: Unit
}
