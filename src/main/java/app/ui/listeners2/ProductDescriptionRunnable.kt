/*
 * Reads the text view's line count, which is only known after layout, and sets up the show-more
 * view from it.
 */
package app.ui.listeners2

import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.presentation.views.activities.ProductDetailActivity
import views.hide
import views.show

/**
 * Runs once the product's description is laid out: a description longer than two lines is cut to
 * two, with "view more" under it; a shorter one shows whole, without it.
 */
class ProductDescriptionRunnable(
    private val textView: MaterialTextView,
    private val activity: ProductDetailActivity,
    private val description: String
) : Runnable {
    override fun run() {
        val showMore = activity.findViewById<MaterialTextView>(R.id.txvShowMoreDetail)!!
        // For example, a four-line description is cut to two lines and the link is shown; an empty
        // description always hides the link, whatever its line count.
        if (description.isNotEmpty() && textView.lineCount > 2) {
            textView.maxLines = 2
            showMore.text = activity.getString(R.string.btn_view_more)
            showMore.show()
        } else {
            showMore.hide()
        }
    }
}
