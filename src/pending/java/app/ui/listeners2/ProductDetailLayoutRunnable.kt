package app.ui.listeners2

import androidx.constraintlayout.widget.ConstraintLayout
import com.velrevo.R
import com.velrevo.presentation.views.activities.ProductDetailActivity
import layout.RecyclerUtils
import layout.ScrollAction

/**
 * The text argument is accepted but never read; only the activity is kept.
 */
class ProductDetailLayoutRunnable(text: String?, private val activity: ProductDetailActivity) : Runnable {
    override fun run() {
        // Starts a ScrollAction on the product detail container, which may be null if that view is
        // missing.
        RecyclerUtils.start(activity.findCachedViewById(R.id.cnlContainerProductDetail) as ConstraintLayout?, ScrollAction())
    }
}
