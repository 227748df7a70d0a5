/*
 * Toggles the product description between expanded and collapsed on each Unit signal. The
 * show-more label's current text is the only toggle state. When it reads the view-more string, the
 * description is expanded to unlimited lines. Otherwise it is cut back to two lines and the scroll
 * view is moved to an offset computed for the details title. Each switch is tracked as an opened
 * or closed section event.
 */
package app.ui.listeners2

import androidx.core.widget.NestedScrollView
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.presentation.views.activities.ProductDetailActivity
import app.json.PriceFormatter
import app.checkout.callbacks.TextViewUtils
import io.reactivex.functions.Consumer as Consumer2

class ProductDetailToggleConsumer<T>(private val activity: ProductDetailActivity) : Consumer2<T> {

    override fun accept(t: T) {
        t as Unit
        // Does nothing when there is no product or it has no description. Inside, this@apply is
        // that description string.
        activity.productDetailViewModel.product?.description?.apply {
            activity.findViewById<MaterialTextView>(R.id.txvShowMoreDetail)!!.run {
                // The comparison uses the localized resource string, so the label must only ever
                // be set from these two strings.
                if (text == activity.getString(R.string.btn_view_more)) {
                    activity.trackSectionEvent("opened", "details")
                    activity.runOnUiThread(ProductDetailLayoutRunnable(this@apply, activity))
                    activity.findViewById<MaterialTextView>(R.id.txvDetailProduct)!!.run {
                        maxLines = Integer.MAX_VALUE
                        TextViewUtils.setFormattedText(this, this@apply)
                    }
                    text = activity.getString(R.string.btn_view_less)
                } else {
                    activity.trackSectionEvent("closed", "details")
                    activity.findViewById<MaterialTextView>(R.id.txvTitleDetails)!!.run {
                        val scrollPosition = PriceFormatter.scrollOffset(this, activity.findViewById<NestedScrollView>(R.id.nsvProductDetail)!!)
                        activity.findViewById<NestedScrollView>(R.id.nsvProductDetail)!!.smoothScrollTo(0, scrollPosition)
                    }
                    activity.findViewById<MaterialTextView>(R.id.txvDetailProduct)!!.run {
                        // Two lines is the collapsed height; the view-more branch restores an
                        // unlimited line count.
                        maxLines = 2
                        TextViewUtils.setFormattedText(this, this@apply)
                    }
                    text = activity.getString(R.string.btn_view_more)
                }
            }
        }
    }

}
