/*
 * Collapses the product detail text to two ellipsized lines and shows the show-more view when the
 * text is long. Otherwise it hides that view.
 */
package app.ui.listeners2

import android.text.TextUtils
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.presentation.views.activities.ProductDetailActivity
import views.ViewVisibility

class ShowMoreDetailRunnable(
    private val showMoreView: MaterialTextView,
    private val activity: ProductDetailActivity,
    text: String?
) : Runnable {
    override fun run() {
        // The check means more than four lines. A five-line text collapses, while four lines or
        // fewer stay in full and hide the show-more view.
        if (2 < showMoreView.lineCount - 2) {
            showMoreView.apply {
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
            }
            ViewVisibility.show(activity.findCachedViewById(R.id.txvShowMoreDetail) as MaterialTextView)
        } else {
            ViewVisibility.hide(activity.findCachedViewById(R.id.txvShowMoreDetail) as MaterialTextView)
        }
    }
}
